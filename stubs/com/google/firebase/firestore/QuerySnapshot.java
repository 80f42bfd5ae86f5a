package com.google.firebase.firestore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firestore query answer: the documents of one collection, read from its JSON.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> mDocuments = new ArrayList<>();

    QuerySnapshot(JSONObject documents, boolean fromCache) throws JSONException {
        if (documents == null) return;
        for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
            String id = ids.next();
            JSONObject fields = documents.getJSONObject(id);
            Map<String, Object> data = new HashMap<>();
            for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                String name = names.next();
                // A JSON null is stored as JSONObject.NULL and small numbers as Integer, where
                // Firestore gives null and Long.
                data.put(name, fields.get(name));
            }
            mDocuments.add(new QueryDocumentSnapshot(id, data, new SnapshotMetadata(fromCache)));
        }
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return mDocuments.iterator();
    }
}
