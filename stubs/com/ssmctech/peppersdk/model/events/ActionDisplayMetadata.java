// Stand-in for the backend SDK's receipt details of a history action
// (com.ssmctech.peppersdk.model.events): tax, tip, a description, the venue's VAT number and the
// card it was paid with.
package com.ssmctech.peppersdk.model.events;

import java.io.Serializable;

public class ActionDisplayMetadata implements Serializable {

    private static final long serialVersionUID = 1L;

    private Double totalTax;
    private double tipAmount;
    private String description;
    private String VATNumber;
    private String cardBrand;
    private String cardLast4;

    public ActionDisplayMetadata() {
    }

    public ActionDisplayMetadata(Double totalTax, double tipAmount, String description, String VATNumber,
                                 String cardBrand, String cardLast4) {
        this.totalTax = totalTax;
        this.tipAmount = tipAmount;
        this.description = description;
        this.VATNumber = VATNumber;
        this.cardBrand = cardBrand;
        this.cardLast4 = cardLast4;
    }

    /** Tax included in the amount, or null when not known. */
    public Double getTotalTax() {
        return totalTax;
    }

    public double getTipAmount() {
        return tipAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getVATNumber() {
        return VATNumber;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardLast4() {
        return cardLast4;
    }
}
