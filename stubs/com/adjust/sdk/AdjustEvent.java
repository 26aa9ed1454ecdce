// Stand-in for an Adjust event.
package com.adjust.sdk;

import java.util.Map;
import java.util.TreeMap;

public class AdjustEvent {
    private final String token;
    private final Map<String, String> callbackParameters = new TreeMap<>();
    private Double revenue;
    private String currency;
    private String orderId;

    /**
     * Stores any token unchecked, unlike Adjust, which validates the event token before keeping
     * it.
     */
    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    @Override
    public String toString() {
        return token + " " + revenue + " " + currency + " " + orderId + " " + callbackParameters;
    }
}
