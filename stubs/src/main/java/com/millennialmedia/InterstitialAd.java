// Stand-in for the host ad SDK's interstitial ad, a key of its adapter registry.
package com.millennialmedia;

public class InterstitialAd {
    public static class DisplayOptions {
    }
}
