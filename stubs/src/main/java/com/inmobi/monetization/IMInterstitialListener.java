// Stand-in for the InMobi SDK's interstitial callbacks.
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
    void onInterstitialFailed(IMInterstitial imInterstitial, IMErrorCode imErrorCode);
    void onInterstitialLoaded(IMInterstitial imInterstitial);
    void onShowInterstitialScreen(IMInterstitial imInterstitial);
    void onDismissInterstitialScreen(IMInterstitial imInterstitial);
    void onInterstitialInteraction(IMInterstitial imInterstitial, Map<String, String> map);
    void onLeaveApplication(IMInterstitial imInterstitial);
}
