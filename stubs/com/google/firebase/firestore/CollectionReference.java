package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for a Firestore collection: get() queries all of its documents.
 */
public class CollectionReference {
    private final FirebaseFirestore mFirestore;
    private final String mPath;

    CollectionReference(FirebaseFirestore firestore, String path) {
        mFirestore = firestore;
        mPath = path;
    }

    public Task<QuerySnapshot> get() {
        return mFirestore.query(mPath);
    }
}
