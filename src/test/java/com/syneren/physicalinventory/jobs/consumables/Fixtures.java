package com.syneren.physicalinventory.jobs.consumables;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syneren.physicalinventory.host.Backend;

/** Reads the documents and the stock ledger the backend stand-in keeps. */
final class Fixtures {

    private Fixtures() {
    }

    /** The quantity the ledger holds of the goods in the warehouse (one batch, or all when batch is null). */
    static double stock(String warehouse, String code, String batch) {
        double q = 0;
        for (JsonObject s : Backend.records("stock")) {
            if (warehouse.equals(s.get("warehouseCode").getAsString()) && code.equals(s.get("code").getAsString())
                    && (batch == null || batch.equals(s.get("batchNo").getAsString()))) {
                q += s.get("quantity").getAsDouble();
            }
        }
        return q;
    }

    /** The line of the document for the goods code. */
    static JsonObject line(JsonObject doc, String code) {
        for (JsonElement e : doc.getAsJsonArray("details")) {
            if (code.equals(e.getAsJsonObject().get("code").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no line " + code + " in " + doc);
    }
}
