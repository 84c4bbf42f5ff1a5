package com.game.smash.model;

/** A plan as bought: its fields, the amount and the date, in the server's form. */
public class SubscriptionHistory extends SubscriptionPlan {
    private String amount;
    private String purchase_date;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }
}
