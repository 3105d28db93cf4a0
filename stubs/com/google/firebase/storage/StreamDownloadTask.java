/*
 * The file's stream is opened when the task is made, with no download step.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.io.InputStream;

/** Stand-in for Firebase Storage's StreamDownloadTask: the stored file's stream. */
public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {
    StreamDownloadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {
        private final InputStream stream;

        TaskSnapshot(InputStream stream) {
            this.stream = stream;
        }

        public InputStream getStream() {
            return stream;
        }
    }
}
