/*
 * Response type that adds a list of per-name receipt counts to the fields inherited from
 * NewOrganBaseResponse; each HistoryReceipt pairs a name with its number of history receipts.
 */
package com.syneren.physicalinventory.model;

import java.util.List;

public class AssetHandleLogCount extends NewOrganBaseResponse {
    private List<HistoryReceipt> receipts;

    public List<HistoryReceipt> getReceipts() {
        return receipts;
    }

    public void setReceipts(List<HistoryReceipt> receipts) {
        this.receipts = receipts;
    }

    /**
     * Prints only the receipts list, so inherited response fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "AssetHandleLogCount{" +
                "receipts=" + receipts +
                '}';
    }

    /**
     * Static, so instances are built without any enclosing AssetHandleLogCount; the count is an
     * int and reads 0 until set.
     */
    public static class HistoryReceipt {
        private String name;
        private int historyReceiptCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getHistoryReceiptCount() {
            return historyReceiptCount;
        }

        public void setHistoryReceiptCount(int historyReceiptCount) {
            this.historyReceiptCount = historyReceiptCount;
        }

        @Override
        public String toString() {
            return "HistoryReceipt{" +
                    "name='" + name + '\'' +
                    ", historyReceiptCount=" + historyReceiptCount +
                    '}';
        }
    }

}
