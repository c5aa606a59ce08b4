// Stand-in for JudoKit Android's Receipt (com.talrono.judokit.android): the outcome of a
// transaction ("Success", "Declined" or "Error"), its receipt id and message.
package com.talrono.judokit.android.api.model.response;

public final class Receipt {
    private final String receiptId;
    private final String result;
    private final String message;

    public Receipt(String receiptId, String result, String message) {
        this.receiptId = receiptId;
        this.result = result;
        this.message = message;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
