/*
 * Entry activity built on e9.a_2. The task-root instance loads remote-config defaults, sets up ad
 * units for two networks, and creates a purchase helper that maps store product ids to Adjust
 * event tokens. It also passes every touch to a touch detector before normal dispatch, and
 * supplies the Adjust device id through getAdjustId.
 */
package com.teltano.sudoku;

import a9.p_2;

import android.os.Bundle;
import android.view.MotionEvent;

import com.adjust.sdk.Adjust;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.sudoku.puzzles.master.R;

import e9.a_2;

import java.util.HashMap;

public class MainActivity extends a_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the task-root instance calls initFirebase, and it does so before super.onCreate. A second
        // instance on an existing task stops right after the base setup.
        if (isTaskRoot()) {
            initFirebase(R.xml.remote_config_defaults);
        }

        super.onCreate(savedInstanceState);

        if (!isTaskRoot()) {
            return;
        }

        initAds();

        // Each store product id is keyed to its event token string; p_2 also receives this
        // activity, an empty string and the endpoint as they stand.
        iap = new p_2(this, "", "https://api.example/adjust/andriapadjust", new HashMap<String, String>() {{
            put("sudoku.one.dollar.diamond", "ADJUST_EVENT_TOKEN_1");
            put("sudoku.three.dollar.diamond", "ADJUST_EVENT_TOKEN_2");
            put("sudoku.ten.dollar.diamond", "ADJUST_EVENT_TOKEN_3");
            put("sudoku.remove.ads", "ADJUST_EVENT_TOKEN_4");
        }});
    }

    @Override
    public String getAdjustId() {
        return Adjust.getAdid();
    }

    private void initAds() {
        // Keys pair an ad network with a format (banner, interstitial, reward), and
        // com.teltano.ad.a_2 builds the ad layer that setAds installs from this config.
        z8.a_2 config = new z8.a_2(new HashMap<String, String>() {{
            put("max_banner", "YOUR_MAX_BANNER_AD_UNIT_ID");
            put("max_interstitial", "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID");
            put("max_reward", "YOUR_MAX_REWARD_AD_UNIT_ID");

            put("admob_banner", "YOUR_ADMOB_BANNER_AD_UNIT_ID");
            put("admob_interstitial", "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            put("admob_reward", "YOUR_ADMOB_REWARD_AD_UNIT_ID");
        }});
        setAds(new com.teltano.ad.a_2(this, config));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is recorded first, then the result of normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }

}
