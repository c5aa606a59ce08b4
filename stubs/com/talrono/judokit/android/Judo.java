// Stand-in for JudoKit Android's Judo configuration (com.talrono.judokit.android): what JudoActivity
// is to do (PaymentWidgetType), the amount, the references and the pay-by-bank-app settings.
// Passed to JudoActivity in the "com.talrono.judokit.android.options" extra.
package com.talrono.judokit.android;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrono.judokit.android.model.Amount;
import com.talrono.judokit.android.model.Currency;
import com.talrono.judokit.android.model.PBBAConfiguration;
import com.talrono.judokit.android.model.PaymentWidgetType;
import com.talrono.judokit.android.model.Reference;

import java.util.Objects;

public final class Judo implements Parcelable {
    private final PaymentWidgetType paymentWidgetType;
    private final Amount amount;
    private final Reference reference;
    private final PBBAConfiguration pbbaConfiguration;

    private Judo(PaymentWidgetType paymentWidgetType, Amount amount, Reference reference,
                 PBBAConfiguration pbbaConfiguration) {
        this.paymentWidgetType = paymentWidgetType;
        this.amount = amount;
        this.reference = reference;
        this.pbbaConfiguration = pbbaConfiguration;
    }

    public PaymentWidgetType getPaymentWidgetType() {
        return paymentWidgetType;
    }

    public Amount getAmount() {
        return amount;
    }

    public Reference getReference() {
        return reference;
    }

    public PBBAConfiguration getPbbaConfiguration() {
        return pbbaConfiguration;
    }

    public static final class Builder {
        private final PaymentWidgetType paymentWidgetType;
        private Amount amount;
        private Reference reference;
        private PBBAConfiguration pbbaConfiguration;

        public Builder(PaymentWidgetType paymentWidgetType) {
            this.paymentWidgetType = Objects.requireNonNull(paymentWidgetType, "paymentWidgetType");
        }

        public Builder setAmount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public Builder setReference(Reference reference) {
            this.reference = reference;
            return this;
        }

        public Builder setPBBAConfiguration(PBBAConfiguration pbbaConfiguration) {
            this.pbbaConfiguration = pbbaConfiguration;
            return this;
        }

        /**
         * This stub's build checks nothing, so an amount or reference left unset stays null,
         * unlike JudoKit's Judo.Builder.build, which throws when required settings are missing.
         */
        public Judo build() {
            return new Judo(paymentWidgetType, amount, reference, pbbaConfiguration);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentWidgetType.name());
        dest.writeInt(amount != null ? 1 : 0);
        if (amount != null) {
            dest.writeString(amount.getAmount());
            dest.writeString(amount.getCurrency().name());
        }
        dest.writeInt(reference != null ? 1 : 0);
        if (reference != null) {
            dest.writeString(reference.getConsumerReference());
            dest.writeString(reference.getPaymentReference());
        }
        dest.writeInt(pbbaConfiguration != null ? 1 : 0);
        if (pbbaConfiguration != null) {
            dest.writeString(pbbaConfiguration.getDeepLinkScheme());
            Uri url = pbbaConfiguration.getDeepLinkURL();
            dest.writeString(url != null ? url.toString() : null);
        }
    }

    public static final Creator<Judo> CREATOR = new Creator<Judo>() {
        @Override
        public Judo createFromParcel(Parcel source) {
            Builder builder = new Builder(PaymentWidgetType.valueOf(source.readString()));
            if (source.readInt() == 1) {
                builder.setAmount(new Amount.Builder()
                        .setAmount(source.readString())
                        .setCurrency(Currency.valueOf(source.readString()))
                        .build());
            }
            if (source.readInt() == 1) {
                builder.setReference(new Reference.Builder()
                        .setConsumerReference(source.readString())
                        .setPaymentReference(source.readString())
                        .build());
            }
            if (source.readInt() == 1) {
                String scheme = source.readString();
                String url = source.readString();
                builder.setPBBAConfiguration(new PBBAConfiguration.Builder()
                        .setDeepLinkScheme(scheme)
                        .setDeepLinkURL(url != null ? Uri.parse(url) : null)
                        .build());
            }
            return builder.build();
        }

        @Override
        public Judo[] newArray(int size) {
            return new Judo[size];
        }
    };
}
