// Stand-in for JudoKit Android's JudoResult (com.talrono.judokit.android): the outcome JudoActivity
// returns ("Success" or "Pending"), its receipt id and, for a saved card, the card token and the
// consumer. Travels in the "com.talrono.judokit.android.result" extra.
package com.talrono.judokit.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrono.judokit.android.api.model.response.CardToken;
import com.talrono.judokit.android.api.model.response.Consumer;

public final class JudoResult implements Parcelable {
    private final String result;
    private final String receiptId;
    private final CardToken cardDetails;
    private final Consumer consumer;

    public JudoResult(String result, String receiptId, CardToken cardDetails, Consumer consumer) {
        this.result = result;
        this.receiptId = receiptId;
        this.cardDetails = cardDetails;
        this.consumer = consumer;
    }

    public String getResult() {
        return result;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public CardToken getCardDetails() {
        return cardDetails;
    }

    public Consumer getConsumer() {
        return consumer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(receiptId);
        dest.writeInt(cardDetails != null ? 1 : 0);
        if (cardDetails != null) {
            dest.writeString(cardDetails.getToken());
            dest.writeString(cardDetails.getLastFour());
            dest.writeString(cardDetails.getEndDate());
            dest.writeInt(cardDetails.getType());
        }
        dest.writeInt(consumer != null ? 1 : 0);
        if (consumer != null) {
            dest.writeString(consumer.getConsumerToken());
            dest.writeString(consumer.getYourConsumerReference());
        }
    }

    public static final Creator<JudoResult> CREATOR = new Creator<JudoResult>() {
        @Override
        public JudoResult createFromParcel(Parcel source) {
            String result = source.readString();
            String receiptId = source.readString();
            CardToken card = null;
            if (source.readInt() == 1) {
                card = new CardToken(source.readString(), source.readString(), source.readString(), source.readInt());
            }
            Consumer consumer = null;
            if (source.readInt() == 1) {
                consumer = new Consumer(source.readString(), source.readString());
            }
            return new JudoResult(result, receiptId, card, consumer);
        }

        @Override
        public JudoResult[] newArray(int size) {
            return new JudoResult[size];
        }
    };
}
