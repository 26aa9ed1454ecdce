/*
 * Extends the purchase flow so that each successful purchase is also reported twice. One report is
 * an Adjust revenue event built from the product's cached price. The other is a JSON POST to the
 * configured server carrying the purchase token, the Adjust id and the key. The event is sent on
 * the calling thread, while the POST runs on a new thread and only logs its outcome, so the
 * engine's answer never waits on the server.
 */
package a9;

import android.app.Activity;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient.Purchase;
import com.teltano.sugar.e_2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

// purchases tracked with Adjust and posted to the app's server
public class p_2 extends n0_2 {
    private final String key;
    private final String url;
    private final Map<String, String> adjustTokens;

    public p_2(Activity activity, String key, String url, Map<String, String> adjustTokens) {
        super(activity);
        this.key = key;
        this.url = url;
        this.adjustTokens = adjustTokens;
    }

    @Override
    protected void k(Purchase purchase) {
        // The event token comes from the map, keyed by product id.
        AdjustEvent event = new AdjustEvent(adjustTokens.get(purchase.productId));
        // Micros become currency units, for example 2990000 / 1e6 = 2.99 with currency "USD".
        event.setRevenue(c(purchase.productId) / 1e6, d(purchase.productId));
        event.setOrderId(purchase.orderId);
        Adjust.trackEvent(event);
        // The Adjust id is read on the calling thread before the background thread starts. The
        // activity must be an e_2.
        String adid = ((e_2) a).getAdjustId();
        new Thread(() -> post(purchase, adid)).start();
    }

    private void post(Purchase purchase, String adid) {
        try {
            // The JSON fields, in order, are product_id, purchase_token, adid and key, encoded as
            // UTF-8.
            byte[] body = new JSONObject().put("product_id", purchase.productId).put("purchase_token", purchase.purchaseToken)
                    .put("adid", adid).put("key", key).toString().getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            // Enabling output makes HttpURLConnection send the request as a POST.
            connection.setDoOutput(true); // a POST
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Reading the response code waits for the server's reply, which is logged.
            Log.i("p_2", "purchase posted: " + connection.getResponseCode());
        } catch (Exception e) {
            // Any failure is only logged, with no retry, so a lost post is not reported to the
            // engine.
            Log.e("p_2", "purchase post failed", e);
        }
    }
}
