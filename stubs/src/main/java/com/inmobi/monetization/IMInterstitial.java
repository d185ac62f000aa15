// Stand-in for the InMobi SDK's interstitial: it logs the request and answers it on the main looper.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inmobi.commons.InMobi;

public class IMInterstitial {
    public enum State { INIT, LOADING, READY, ACTIVE }

    private final String siteId;
    private State state = State.INIT;
    private IMInterstitialListener listener;

    public IMInterstitial(Activity activity, String siteId) {
        this.siteId = siteId;
    }

    public void setIMInterstitialListener(IMInterstitialListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    /**
     * Unlike the real SDK, nothing is fetched: a non-empty siteId always moves to READY, and
     * show() only fires the callback.
     */
    public void loadInterstitial() {
        Log.i(InMobi.TAG, "loadInterstitial " + siteId);
        state = State.LOADING;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (siteId == null || siteId.isEmpty()) {
                    state = State.INIT;
                    listener.onInterstitialFailed(IMInterstitial.this, IMErrorCode.INVALID_REQUEST);
                } else {
                    state = State.READY;
                    listener.onInterstitialLoaded(IMInterstitial.this);
                }
            }
        });
    }

    public void show() {
        if (state == State.READY) {
            state = State.ACTIVE;
            listener.onShowInterstitialScreen(this);
        }
    }
}
