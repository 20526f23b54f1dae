/*
 * Stand-in for Firebase's StorageReference: a file under the local storage folder. The download URL
 * is the file's own Uri, handed over by a real play-services Task, which fails when there is no
 * such file.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    public Task<Uri> getDownloadUrl() {
        if (!file.isFile()) {
            // Firebase fails this task with a StorageException of code ERROR_OBJECT_NOT_FOUND, not
            // FileNotFoundException.
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + file));
        }
        return Tasks.forResult(Uri.fromFile(file.getAbsoluteFile()));
    }
}
