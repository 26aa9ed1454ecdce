/*
 * Wraps the billing client for the game engine: the price getters read cached product details, e()
 * runs a purchase and f() replays every owned purchase. Every outcome goes through answer(), which
 * queues Sugar.onPayResult on the GL thread. A successful purchase passes through the k() hook
 * first, so a subclass can act on it before the engine hears of it. The Activity given at
 * construction must be a Cocos2dxActivity, because answer() and f() cast it to reach
 * runOnGLThread.
 */
package a9;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.ProductDetails;
import com.android.billingclient.api.BillingClient.Purchase;
import com.teltano.sugar.Sugar;

import org.cocos2dx.lib.Cocos2dxActivity;

// In-app purchases over the store; answers go to Sugar.onPayResult on the GL thread.
public class n0_2 {
    /**
     * Set once by the constructor and shared with subclasses; p_2 also casts it to e_2 to read the
     * Adjust id.
     */
    protected final Activity a;

    public n0_2(Activity activity) {
        a = activity;
    }

    // the store's subscription page for this package
    public void j() {
        // The page is opened as a plain VIEW intent, with the app's own package name appended as
        // the query value.
        a.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=" + a.getPackageName())));
    }

    /**
     * An unknown product gives an empty string here, 0 from c() and an empty string from d(),
     * never null. For an unknown id "x" the three joined give "0".
     */
    public String b(String product) {
        ProductDetails details = BillingClient.getProductDetails(product);
        return details == null ? "" : details.price;
    }

    public long c(String product) {
        ProductDetails details = BillingClient.getProductDetails(product);
        return details == null ? 0 : details.micros;
    }

    public String d(String product) {
        ProductDetails details = BillingClient.getProductDetails(product);
        return details == null ? "" : details.currency;
    }

    // pay
    public void e(String product) {
        Purchase purchase = BillingClient.launchBillingFlow(product);
        // A null flow result is reported as a failure with an empty order id, and k() is not
        // called.
        if (purchase == null) {
            answer(product, false, "");
        } else {
            // The hook runs before answer(), so subclass tracking sees the purchase before the
            // engine is told of it.
            k(purchase);
            answer(product, true, purchase.orderId);
        }
    }

    // restore: each owned purchase, then the end of the restore
    public void f() {
        for (Purchase purchase : BillingClient.queryPurchases()) {
            // Each owned purchase is reported as a success with its order id. The finish callback
            // is queued after all of them, and with no owned purchases it is the only call.
            answer(purchase.productId, true, purchase.orderId);
        }
        ((Cocos2dxActivity) a).runOnGLThread(Sugar::onIapRestoreFinish);
    }

    // consume
    public void h(String productId) {
        BillingClient.consume(productId);
    }

    // a successful purchase, before its answer
    protected void k(Purchase purchase) {
    }

    /**
     * The item type is looked up inside the lambda, so Sugar.getIapItemType also runs on the GL
     * thread.
     */
    private void answer(String product, boolean success, String orderId) {
        ((Cocos2dxActivity) a).runOnGLThread(() -> Sugar.onPayResult(product, success, Sugar.getIapItemType(product), orderId));
    }
}
