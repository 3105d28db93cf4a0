package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Stand-in for Firebase Functions' HttpsCallableReference. "exportDataOnApp" writes the signed-in
 * user's data (usuarios/{uid} and its favoritos) as JSON to Storage at exportData/{uid}/export.json
 * and answers that path; any other name fails as not found.
 */
public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        String uid = FirebaseAuth.getInstance().getUid();
        // Failures here are a plain IllegalArgumentException or IllegalStateException with the
        // code in the message, where Firebase fails with a FirebaseFunctionsException that holds a
        // code.
        if (!name.equals("exportDataOnApp")) return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + name));
        if (uid == null) return Tasks.forException(new IllegalStateException("UNAUTHENTICATED"));
        DocumentReference user = FirebaseFirestore.getInstance().collection("usuarios").document(uid);
        Task<DocumentSnapshot> data = user.get();
        Task<QuerySnapshot> favoritos = user.collection("favoritos").get();
        String path = "exportData/" + uid + "/export.json";
        return Tasks.whenAll(data, favoritos).continueWithTask(done -> {
            Map<String, Object> favorites = new TreeMap<>();
            for (DocumentSnapshot favorite : favoritos.getResult().getDocuments()) {
                favorites.put(favorite.getId(), favorite.getData());
            }
            Map<String, Object> export = new TreeMap<>();
            export.put("usuario", data.getResult().getData());
            export.put("favoritos", favorites);
            return FirebaseStorage.getInstance().getReference().child(path)
                    .putBytes(new JSONObject(export).toString().getBytes(StandardCharsets.UTF_8));
        }).continueWith(task -> new HttpsCallableResult(path));
    }
}
