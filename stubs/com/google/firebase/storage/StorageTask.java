/*
 * Listeners pass straight to the wrapped Task; cancel never stops anything and always answers
 * false, where Firebase Storage's cancel can stop a running task.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase Storage's StorageTask: its listeners over a Task that ends at once. */
public class StorageTask<R> {
    private final Task<R> task;

    StorageTask(Task<R> task) {
        this.task = task;
    }

    public StorageTask<R> addOnSuccessListener(OnSuccessListener<? super R> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    public StorageTask<R> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    public boolean isInProgress() {
        return !task.isComplete();
    }

    public boolean cancel() {
        return false;
    }
}
