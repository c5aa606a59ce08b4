// Stand-in for JudoKit Android's CardToken (com.talrono.judokit.android): a saved card's token,
// last four digits, end date (MMYY) and card type id.
package com.talrono.judokit.android.api.model.response;

public final class CardToken {
    private final String token;
    private final String lastFour;
    private final String endDate;
    private final int type;

    public CardToken(String token, String lastFour, String endDate, int type) {
        this.token = token;
        this.lastFour = lastFour;
        this.endDate = endDate;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public String getLastFour() {
        return lastFour;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getType() {
        return type;
    }
}
