/*
 * Objects are files under the local storage folder, and each read or write finishes before the
 * call returns, with no network involved.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for Firebase Storage's StorageReference: a path to a file in the storage folder. */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String child) {
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(storage.folder, path);
    }

    /** A file Uri of the stored object; fails when there is none. */
    public Task<Uri> getDownloadUrl() {
        // Firebase Storage answers an https download URL here, not a file Uri.
        return file().isFile() ? Tasks.forResult(Uri.fromFile(file()))
                : Tasks.forException(new FileNotFoundException("Object does not exist at location " + getPath()));
    }

    public StreamDownloadTask getStream() {
        try {
            return new StreamDownloadTask(Tasks.forResult(new StreamDownloadTask.TaskSnapshot(new FileInputStream(file()))));
        } catch (FileNotFoundException e) {
            return new StreamDownloadTask(Tasks.forException(e));
        }
    }

    /**
     * Gives a plain Task instead of Firebase's UploadTask, and has already written the file when
     * it returns.
     */
    public Task<Void> putBytes(byte[] bytes) {
        file().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file())) {
            out.write(bytes);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && path.equals(((StorageReference) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
