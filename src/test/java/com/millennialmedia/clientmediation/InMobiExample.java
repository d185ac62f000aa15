/*
 * Serves as a manual run, not a check: the site id and the inline size come from system
 * properties. User data and a DEBUG log level are set before register and init, so any reads the
 * adapters make of them see these values. With ShadowLog's stream pointed at standard output, the
 * InMobi log lines print interleaved with the listener calls. The main looper is idled after
 * display, after interstitial init and after show, because the answers are posted there.
 */
package com.millennialmedia.clientmediation;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.millennialmedia.InlineAd;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;
import com.millennialmedia.UserData;
import com.millennialmedia.internal.adadapters.InlineAdapter;
import com.millennialmedia.internal.adadapters.InterstitialAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the host ad SDK's part: registers the adapters, looks them up, hands them the site id and
 * drives an inline and an interstitial ad, printing each call the adapters make. It asserts
 * nothing. Run it with: mvn -B -ntp -q test -Dtest=InMobiExample -Dsite=my-site-id -Dwidth=1456 -Dheight=180
 */
@RunWith(RobolectricTestRunner.class)
public class InMobiExample {
    @Test
    public void run() throws Exception {
        // When a property is absent, or for width and height not a valid integer, these defaults
        // apply. The size is passed to display as pixels.
        String siteId = System.getProperty("site", "my-site-id");
        int width = Integer.getInteger("width", 1456);
        int height = Integer.getInteger("height", 180);

        // Prints each log line as it is written, so the InMobi calls show up in order with the
        // listener output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        // Attaches the container to the activity's window.
        activity.setContentView(container);

        UserData userData = new UserData();
        userData.setGender(UserData.Gender.FEMALE);
        userData.setEducation(UserData.Education.MASTERS);
        userData.setAge(34);
        userData.setPostalCode("94105");
        userData.setKeywords("travel,music");
        MMSDK.setUserData(userData);
        // Log.DEBUG is 3, which getLogLevel maps to InMobi's DEBUG.
        MMLog.logLevel = Log.DEBUG;

        new InMobiMediationAdapter().register();

        // Class.newInstance calls the adapter's no-argument constructor. The cast to
        // MediatedAdAdapter is needed because InlineAdapter itself does not implement it.
        InlineAdapter inlineAdapter = (InlineAdapter) MMSDK.getMediatedAdAdapter("INMOBI", InlineAd.class).newInstance();
        ((MediatedAdAdapter) inlineAdapter).setMediationInfo(new MediatedAdAdapter.MediationInfo(siteId));
        inlineAdapter.init(activity, printing(InlineAdapter.InlineAdapterListener.class, "inline"));
        inlineAdapter.display(container, width, height);
        shadowOf(getMainLooper()).idle();
        // Prints 1 when the banner was added and 0 when display failed, for example with an empty
        // site id.
        System.out.println("inline: the container holds " + container.getChildCount() + " view(s)");

        InterstitialAdapter interstitialAdapter = (InterstitialAdapter) MMSDK.getMediatedAdAdapter("INMOBI", InterstitialAd.class).newInstance();
        ((MediatedAdAdapter) interstitialAdapter).setMediationInfo(new MediatedAdAdapter.MediationInfo(siteId));
        interstitialAdapter.init(activity, printing(InterstitialAdapter.InterstitialAdapterListener.class, "interstitial"));
        // Lets the posted load answer arrive before show is called.
        shadowOf(getMainLooper()).idle();
        interstitialAdapter.show(activity, new InterstitialAd.DisplayOptions());
        shadowOf(getMainLooper()).idle();
    }

    // A listener that prints each call it gets.
    private static <T> T printing(Class<T> listenerType, final String ad) {
        // The ad prefix tells the inline lines apart from the interstitial lines, since both
        // listeners print to the same stream.
        return listenerType.cast(Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, arguments) -> {
                    System.out.println(ad + ": " + method.getName());
                    return null;
                }));
    }
}
