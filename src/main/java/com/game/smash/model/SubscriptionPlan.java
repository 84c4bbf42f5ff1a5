/*
 * Serializable holder for one subscription plan, with every field kept as a String; being
 * Serializable lets an instance be put into a Bundle or Intent extra.
 */
package com.game.smash.model;

import java.io.Serializable;

public class SubscriptionPlan implements Serializable{
    private String id;
    private String plan_name;
    /**
     * The day count is stored as text, so callers must parse it before doing arithmetic.
     */
    private String plan_time_in_days;
    private String matches_limit;
    /**
     * The price is plain text with no numeric type or currency, and is shown or parsed as
     * received.
     */
    private String price;
    private String gateway_name; // Field for the payment gateway

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_time_in_days() {
        return plan_time_in_days;
    }

    public void setPlan_time_in_days(String plan_time_in_days) {
        this.plan_time_in_days = plan_time_in_days;
    }

    public String getMatches_limit() {
        return matches_limit;
    }

    public void setMatches_limit(String matches_limit) {
        this.matches_limit = matches_limit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGateway_name() {
        return gateway_name;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }
}
