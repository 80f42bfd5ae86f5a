package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firestore client, its server and its local cache. The server is the JSON file
 * named by the system property "firestore.server": collection name to document id to fields.
 * While the network is enabled a query reads the server and keeps the answer as the cache; while
 * it is disabled the query is answered from the cache, which is empty until a server read.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore sInstance;

    private final Map<String, JSONObject> mCache = new HashMap<>();
    private boolean mNetworkEnabled = true;

    public static FirebaseFirestore getInstance() {
        if (sInstance == null) sInstance = new FirebaseFirestore();
        return sInstance;
    }

    public void enableNetwork() {
        mNetworkEnabled = true;
    }

    public void disableNetwork() {
        mNetworkEnabled = false;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    Task<QuerySnapshot> query(String collectionPath) {
        try {
            if (mNetworkEnabled) {
                String server = new String(Files.readAllBytes(Paths.get(System.getProperty("firestore.server"))), StandardCharsets.UTF_8);
                JSONObject documents = new JSONObject(server).optJSONObject(collectionPath);
                mCache.put(collectionPath, documents == null ? new JSONObject() : documents);
            }
            return new Task<>(new QuerySnapshot(mCache.get(collectionPath), !mNetworkEnabled), null);
        } catch (Exception ex) {
            return new Task<>(null, ex);
        }
    }
}
