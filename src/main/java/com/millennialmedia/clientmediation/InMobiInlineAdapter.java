/*
 * Adapts InMobi banner ads to the mediation layer's inline adapter contract. init only stores the
 * listener and reports success. display then checks the container, picks a banner unit from its
 * size, and builds, loads and attaches an IMBanner on the UI thread. The anonymous
 * IMBannerListener passes each InMobi callback to the stored listener, so init must run before
 * display, and setMediationInfo must supply the site id before display's runnable reads it.
 */
package com.millennialmedia.clientmediation;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.millennialmedia.MMLog;
import com.millennialmedia.internal.adadapters.InlineAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;
import com.millennialmedia.internal.utils.EnvironmentUtils;
import com.millennialmedia.internal.utils.ThreadUtils;

import java.util.Map;

public class InMobiInlineAdapter extends InlineAdapter implements MediatedAdAdapter {
    private static final String TAG = InMobiInlineAdapter.class.getName();

    private MediationInfo mediationInfo;

    private InlineAdapterListener adapterListener;
    private IMBanner imBanner;

    /**
     * Each InMobi banner event maps onto one listener call: request success or failure becomes
     * displaySucceeded or displayFailed, and screen show and dismiss become expand and collapse.
     */
    IMBannerListener bannerListener = new IMBannerListener() {
        @Override
        public void onBannerRequestFailed(IMBanner imBanner, IMErrorCode imErrorCode) {
            adapterListener.displayFailed();
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner imBanner) {
            adapterListener.displaySucceeded();
        }

        @Override
        public void onBannerInteraction(IMBanner imBanner, Map<String, String> map) {
            adapterListener.onClicked();
        }

        @Override
        public void onShowBannerScreen(IMBanner imBanner) {
            adapterListener.onExpanded();
        }

        @Override
        public void onDismissBannerScreen(IMBanner imBanner) {
            adapterListener.onCollapsed();
        }

        @Override
        public void onLeaveApplication(IMBanner imBanner) {
            adapterListener.onAdLeftApplication();
        }
    };

    @Override
    public void init(Context context, InlineAdapterListener adapterListener) {
        // No InMobi work happens here; setup and loading wait for display, which needs an
        // Activity.
        this.adapterListener = adapterListener;
        adapterListener.initSucceeded();
    }

    @Override
    public void display(final RelativeLayout containerLayout, int width, int height) {
        final Context context = containerLayout.getContext();

        // InMobi setup and the IMBanner constructor both take an Activity, so a container with any
        // other context fails here without touching the UI thread.
        if (!(context instanceof Activity)) {
            MMLog.e(TAG, "Unable to display, specified container must be attached to an activity");
            adapterListener.displayFailed();
            return;
        }

        final int adSize = getAdSize(width, height);
        if (adSize == -1) {
            MMLog.e(TAG, "Unable to display, failed to find valid ad size for width <" + height + "> and height <" + height + ">");
            adapterListener.displayFailed();
            return;
        }

        // Views must be created and added on the main thread; the banner joins the container right
        // after loadBanner, while its request is still in flight.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InMobiMediationAdapter.inMobiSetup((Activity) context, mediationInfo.siteId);

                imBanner = new IMBanner((Activity) containerLayout.getContext(), mediationInfo.siteId, adSize);
                imBanner.setRefreshInterval(-1);
                imBanner.setIMBannerListener(bannerListener);
                imBanner.loadBanner();

                containerLayout.addView(imBanner);
            }
        });
    }

    /**
     * Sizes arrive in pixels and are divided by display density to get dp. Larger units are tested
     * first: 1456x180 px at density 2.0 becomes 728x90 dp and picks 728x90, while 600x500 px gives
     * 300x250 dp, fails both wide checks and picks 300x250. Anything smaller falls back to 320x50.
     */
    private int getAdSize(int width, int height) {
        int adSize;
        width = (int) (width / EnvironmentUtils.getDisplayDensity());
        height = (int) (height / EnvironmentUtils.getDisplayDensity());

        if (width >= 728 && height >= 90) {
            adSize = IMBanner.INMOBI_AD_UNIT_728X90;
        }
        else if (width >= 468 && height >= 60) {
            adSize = IMBanner.INMOBI_AD_UNIT_468X60;
        }
        else if (width >= 300 && height >= 250) {
            adSize = IMBanner.INMOBI_AD_UNIT_300X250;
        }
        else {
            adSize = IMBanner.INMOBI_AD_UNIT_320X50;
        }

        return adSize;
    }

    @Override
    public void setMediationInfo(MediationInfo mediationInfo) {
        this.mediationInfo = mediationInfo;
    }
}
