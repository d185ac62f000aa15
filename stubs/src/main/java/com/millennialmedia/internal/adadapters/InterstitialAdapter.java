// Stand-in for the host ad SDK's base class of interstitial ad adapters.
package com.millennialmedia.internal.adadapters;

import android.content.Context;

import com.millennialmedia.InterstitialAd;

public abstract class InterstitialAdapter {
    public interface InterstitialAdapterListener {
        void initSucceeded();
        void initFailed();
        void shown();
        void onClosed();
        void onClicked();
        void onAdLeftApplication();
    }

    protected InterstitialAdapterListener adapterListener;

    public abstract void init(Context context, InterstitialAdapterListener adapterListener);

    public abstract void show(Context context, InterstitialAd.DisplayOptions displayOptions);
}
