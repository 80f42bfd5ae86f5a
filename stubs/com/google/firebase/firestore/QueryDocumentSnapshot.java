package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for one Firestore document of a query answer.
 */
public class QueryDocumentSnapshot {
    private final String mId;
    private final Map<String, Object> mData;
    private final SnapshotMetadata mMetadata;

    QueryDocumentSnapshot(String id, Map<String, Object> data, SnapshotMetadata metadata) {
        mId = id;
        mData = data;
        mMetadata = metadata;
    }

    public String getId() {
        return mId;
    }

    /**
     * Nested values are JSONObject or JSONArray here, not Map or List.
     */
    public Map<String, Object> getData() {
        return mData;
    }

    public SnapshotMetadata getMetadata() {
        return mMetadata;
    }
}
