// Stand-in for Play Billing: empty catalogue, nothing owned, every purchase unpaid;
// only a test's own call adds a product or lets the next purchase be paid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    private static final Map<String, ProductDetails> catalogue = new HashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static boolean payNext;

    public static class ProductDetails {
        public final String price;
        public final long micros;
        public final String currency;

        ProductDetails(String price, long micros, String currency) {
            this.price = price;
            this.micros = micros;
            this.currency = currency;
        }
    }

    public static class Purchase {
        public final String productId;
        /**
         * The order id is a random value in the Play order-id form, made locally instead of by
         * Google Play.
         */
        public final String orderId = "GPA." + UUID.randomUUID();
        public final String purchaseToken = UUID.randomUUID().toString();

        Purchase(String productId) {
            this.productId = productId;
        }
    }

    // a test's own call
    public static void addProduct(String id, String price, long micros, String currency) {
        catalogue.put(id, new ProductDetails(price, micros, currency));
    }

    // a test's own call
    public static void payNextPurchase() {
        payNext = true;
    }

    // null for a product that the store does not know
    public static ProductDetails getProductDetails(String id) {
        return catalogue.get(id);
    }

    // the owned purchase, or null when it is not paid
    public static Purchase launchBillingFlow(String id) {
        // The result comes back at once, whereas Play Billing reports a purchase later through its
        // purchases-updated listener.
        if (!payNext) {
            return null;
        }
        payNext = false;
        Purchase purchase = new Purchase(id);
        owned.put(id, purchase);
        return purchase;
    }

    public static List<Purchase> queryPurchases() {
        return new ArrayList<>(owned.values());
    }

    /**
     * Consumption is keyed by product id and always succeeds, where Play Billing consumes by
     * purchase token.
     */
    public static void consume(String id) {
        owned.remove(id);
    }
}
