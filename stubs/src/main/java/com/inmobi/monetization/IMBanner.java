// Stand-in for the InMobi SDK's banner view: it logs the request and answers it on the main looper.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.inmobi.commons.InMobi;

public class IMBanner extends View {
    public static final int INMOBI_AD_UNIT_320X50 = 1;
    public static final int INMOBI_AD_UNIT_300X250 = 2;
    public static final int INMOBI_AD_UNIT_468X60 = 3;
    public static final int INMOBI_AD_UNIT_728X90 = 4;

    private final String siteId;
    private final int adSize;
    private IMBannerListener listener;

    public IMBanner(Activity activity, String siteId, int adSize) {
        super(activity);
        this.siteId = siteId;
        this.adSize = adSize;
    }

    public void setRefreshInterval(int refreshInterval) {
        Log.i(InMobi.TAG, "setRefreshInterval " + refreshInterval);
    }

    public void setIMBannerListener(IMBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, no ad is fetched or shown: the reply depends only on siteId being
     * non-empty.
     */
    public void loadBanner() {
        Log.i(InMobi.TAG, "loadBanner " + siteId + " unit " + adSize);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (siteId == null || siteId.isEmpty())
                    listener.onBannerRequestFailed(IMBanner.this, IMErrorCode.INVALID_REQUEST);
                else
                    listener.onBannerRequestSucceeded(IMBanner.this);
            }
        });
    }
}
