package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's snapshot metadata: whether a document came from the local cache.
 */
public class SnapshotMetadata {
    private final boolean mFromCache;

    SnapshotMetadata(boolean fromCache) {
        mFromCache = fromCache;
    }

    public boolean isFromCache() {
        return mFromCache;
    }
}
