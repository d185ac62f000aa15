/*
 * Adapts InMobi interstitials to the interstitial adapter contract, with loading done in init
 * rather than show. init checks for an Activity, stores the listener, and on the UI thread runs
 * the shared InMobi setup and loads an IMInterstitial, whose callbacks the anonymous listener
 * forwards. show later displays the ad only once it has reached the ready state. setMediationInfo
 * must run before init's runnable reads the site id.
 */
package com.millennialmedia.clientmediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.internal.adadapters.InterstitialAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;
import com.millennialmedia.internal.utils.ThreadUtils;

import java.util.Map;

public class InMobiInterstitialAdapter extends InterstitialAdapter implements MediatedAdAdapter {
    private static final String TAG = InMobiInterstitialAdapter.class.getSimpleName();

    private MediationInfo mediationInfo;

    private IMInterstitial imInterstitial;

    /**
     * The load outcome is reported as init success or failure, since loading happens during init.
     * Shown, closed, click and left-application events pass straight to the inherited
     * adapterListener.
     */
    IMInterstitialListener imInterstitialListener = new IMInterstitialListener() {
        @Override
        public void onInterstitialFailed(IMInterstitial imInterstitial, IMErrorCode imErrorCode) {
            adapterListener.initFailed();
        }

        @Override
        public void onInterstitialLoaded(IMInterstitial imInterstitial) {
            adapterListener.initSucceeded();
        }

        @Override
        public void onShowInterstitialScreen(IMInterstitial imInterstitial) {
            adapterListener.shown();
        }

        @Override
        public void onDismissInterstitialScreen(IMInterstitial imInterstitial) {
            adapterListener.onClosed();
        }

        @Override
        public void onInterstitialInteraction(IMInterstitial imInterstitial, Map<String, String> map) {
            adapterListener.onClicked();
        }

        @Override
        public void onLeaveApplication(IMInterstitial imInterstitial) {
            adapterListener.onAdLeftApplication();
        }
    };

    @Override
    public void init(final Context context, InterstitialAdapterListener adapterListener) {
        // This check runs before the listener is stored, so the failure goes directly to the
        // listener passed in.
        if (!(context instanceof Activity)) {
            Log.e(TAG, "Unable to initialize, specified context must be an activity");
            adapterListener.initFailed();
            return;
        }

        this.adapterListener = adapterListener;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InMobiMediationAdapter.inMobiSetup((Activity) context, mediationInfo.siteId);

                imInterstitial = new IMInterstitial((Activity) context, mediationInfo.siteId);
                imInterstitial.setIMInterstitialListener(imInterstitialListener);
                imInterstitial.loadInterstitial();
            }
        });
    }

    @Override
    public void show(Context context, InterstitialAd.DisplayOptions displayOptions) {
        // If the interstitial is not READY, for example because it is still loading, the call does
        // nothing and fires no callback.
        if (imInterstitial.getState() == IMInterstitial.State.READY) {
            imInterstitial.show();
        }
    }

    @Override
    public void setMediationInfo(MediationInfo mediationInfo) {
        this.mediationInfo = mediationInfo;
    }
}
