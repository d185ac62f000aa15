// Stand-in for the InMobi SDK's banner callbacks.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {
    void onBannerRequestFailed(IMBanner imBanner, IMErrorCode imErrorCode);
    void onBannerRequestSucceeded(IMBanner imBanner);
    void onBannerInteraction(IMBanner imBanner, Map<String, String> map);
    void onShowBannerScreen(IMBanner imBanner);
    void onDismissBannerScreen(IMBanner imBanner);
    void onLeaveApplication(IMBanner imBanner);
}
