/*
 * Drives the InMobi adapters the way the host ad SDK would: it registers them, builds them through
 * the MMSDK registry by reflection, hands them a site id, then calls init, display and show. A
 * dynamic proxy records each listener callback by method name into calls. The InMobi classes write
 * each call they get to the log under InMobi.TAG, which logs() reads back. Tests assert the order
 * of callbacks and the exact log messages. Banner and interstitial answers are posted to the main
 * looper, so a test runs idle() before asserting on them. MMSDK's user data and MMLog.logLevel are
 * static, so each test sets the values it depends on itself.
 */
package com.millennialmedia.clientmediation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.millennialmedia.InlineAd;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;
import com.millennialmedia.UserData;
import com.millennialmedia.internal.adadapters.InlineAdapter.InlineAdapterListener;
import com.millennialmedia.internal.adadapters.InterstitialAdapter.InterstitialAdapterListener;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InMobiAdaptersTest {
    /**
     * Method names of listener callbacks, in call order, shared by every recording proxy of a
     * test. JUnit builds a new instance per test, so this starts empty, and tests clear it when
     * they go on to a second adapter.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Built through setup(), so the activity is created, started and resumed; tests use it as the
     * context where a call should succeed.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Its context is the activity; inlineAdFailsOutsideActivityAndWithoutSiteId contrasts it with
     * a layout made on the application context.
     */
    private final RelativeLayout container = new RelativeLayout(activity);

    @Test
    public void registerPutsBothAdaptersUnderInMobi() {
        new InMobiMediationAdapter().register();
        assertEquals(InMobiInlineAdapter.class, MMSDK.getMediatedAdAdapter("INMOBI", InlineAd.class));
        assertEquals(InMobiInterstitialAdapter.class, MMSDK.getMediatedAdAdapter("INMOBI", InterstitialAd.class));
    }

    @Test
    public void inlineAdDisplaysBannerInContainer() throws Exception {
        InMobiInlineAdapter adapter = inlineAdapter("site");
        // No idle() has run yet, so initSucceeded must come back synchronously from init.
        assertEquals(List.of("initSucceeded"), calls);
        adapter.display(container, 320, 50);
        // Runs the posted banner request, so that displaySucceeded and the added view can be seen.
        idle();
        assertTrue(container.getChildAt(0) instanceof IMBanner);
        assertTrue(logs().contains("setRefreshInterval -1"));
        assertEquals(List.of("initSucceeded", "displaySucceeded"), calls);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void inlineAdPicksLargestUnitThatFitsInDp() throws Exception {
        InMobiInlineAdapter adapter = inlineAdapter("site");
        int[][] sizes = {{1456, 180, IMBanner.INMOBI_AD_UNIT_728X90}, {936, 120, IMBanner.INMOBI_AD_UNIT_468X60},
                {600, 500, IMBanner.INMOBI_AD_UNIT_300X250}, {600, 120, IMBanner.INMOBI_AD_UNIT_320X50}};
        for (int[] size : sizes) {
            // One adapter serves every row, so old loadBanner lines would remain; clearing the log
            // keeps each contains() check to the current row's request.
            ShadowLog.clear();
            adapter.display(container, size[0], size[1]);
            idle();
            assertTrue(logs().contains("loadBanner site unit " + size[2]));
        }
    }

    @Test
    public void inlineAdFailsOutsideActivityAndWithoutSiteId() throws Exception {
        // A layout on the application context: the adapter must report displayFailed and add no
        // banner.
        RelativeLayout notInActivity = new RelativeLayout(RuntimeEnvironment.getApplication());
        inlineAdapter("site").display(notInActivity, 320, 50);
        idle();
        assertEquals(0, notInActivity.getChildCount());
        assertEquals(List.of("initSucceeded", "displayFailed"), calls);

        calls.clear();
        // An empty site id still gets initSucceeded, but after idle() the display fails.
        inlineAdapter("").display(container, 320, 50);
        idle();
        assertEquals(List.of("initSucceeded", "displayFailed"), calls);
    }

    @Test
    public void bannerEventsReachListener() throws Exception {
        InMobiInlineAdapter adapter = inlineAdapter("site");
        // bannerListener is reached directly, and null banners are passed. Each InMobi event must
        // map to one host callback: interaction to onClicked, show screen to onExpanded, dismiss
        // to onCollapsed, leave to onAdLeftApplication. No idle() is run, so forwarding must be
        // synchronous.
        adapter.bannerListener.onBannerInteraction(null, null);
        adapter.bannerListener.onShowBannerScreen(null);
        adapter.bannerListener.onDismissBannerScreen(null);
        adapter.bannerListener.onLeaveApplication(null);
        assertEquals(List.of("initSucceeded", "onClicked", "onExpanded", "onCollapsed", "onAdLeftApplication"), calls);
    }

    @Test
    public void interstitialLoadsInInitAndShows() throws Exception {
        InMobiInterstitialAdapter adapter = interstitialAdapter("site");
        adapter.init(activity, recording(InterstitialAdapterListener.class));
        // initSucceeded is expected only after idle(), once the load answer posted to the main
        // looper has run.
        idle();
        assertEquals(List.of("initSucceeded"), calls);
        adapter.show(activity, new InterstitialAd.DisplayOptions());
        idle();
        assertEquals(List.of("initSucceeded", "shown"), calls);
    }

    @Test
    public void interstitialFailuresAndEvents() throws Exception {
        InMobiInterstitialAdapter adapter = interstitialAdapter("site");
        // The application context is given instead of an activity, and init must end in
        // initFailed.
        adapter.init(RuntimeEnvironment.getApplication(), recording(InterstitialAdapterListener.class));
        idle();
        assertEquals(List.of("initFailed"), calls);

        calls.clear();
        adapter = interstitialAdapter("");
        adapter.init(activity, recording(InterstitialAdapterListener.class));
        idle();
        // After a failed load, show must add no callback, so calls keeps only initFailed.
        adapter.show(activity, new InterstitialAd.DisplayOptions());
        idle();
        assertEquals(List.of("initFailed"), calls);

        calls.clear();
        // The listener is that of the adapter whose load failed. Mapping: dismiss to onClosed,
        // interaction to onClicked, leave to onAdLeftApplication.
        adapter.imInterstitialListener.onDismissInterstitialScreen(null);
        adapter.imInterstitialListener.onInterstitialInteraction(null, null);
        adapter.imInterstitialListener.onLeaveApplication(null);
        assertEquals(List.of("onClosed", "onClicked", "onAdLeftApplication"), calls);
    }

    @Test
    public void setupSendsUserDataToInMobi() {
        UserData userData = new UserData();
        userData.setGender(UserData.Gender.FEMALE);
        userData.setEducation(UserData.Education.PHD);
        userData.setEthnicity(UserData.Ethnicity.ASIAN);
        // One day after the epoch. The Calendar passed on is logged as milliseconds, so it must
        // come back as 86400000.
        userData.setDob(new Date(86400000L));
        userData.setIncome(50000);
        userData.setAge(30);
        userData.setPostalCode("94105");
        userData.setKeywords("travel");
        userData.setMarital(UserData.Marital.SINGLE);
        userData.setChildren(2);
        MMSDK.setUserData(userData);
        // Setup runs twice. The bound on initialize lines is at most one, not exactly one: a
        // repeat setup must not initialize again, and a count of zero also passes.
        InMobiMediationAdapter.inMobiSetup(activity, "site");
        InMobiMediationAdapter.inMobiSetup(activity, "site");
        assertTrue(logs().stream().filter(log -> log.startsWith("initialize")).count() <= 1);
        // The setLogLevel and initialize lines are filtered out, and the remaining ten setters are
        // compared in order. PHD becomes POSTGRADUATEORABOVE and two children become TRUE.
        assertEquals(List.of("setGender FEMALE", "setEducation POSTGRADUATEORABOVE", "setEthnicity ASIAN",
                "setDateOfBirth 86400000", "setIncome 50000", "setAge 30", "setPostalCode 94105", "setInterests travel",
                "setMaritalStatus SINGLE", "setHasChildren TRUE"),
                logs().stream().filter(log -> !log.startsWith("setLogLevel") && !log.startsWith("initialize")).collect(Collectors.toList()));
    }

    @Test
    public void userDataMappings() {
        // Each check only needs its line somewhere in the log, so other setters logged alongside
        // are ignored. ASSOCIATE and BACHELOR share COLLEGEORGRADUATE, and MARRIED and
        // RELATIONSHIP share RELATIONSHIP.
        assertSent(userData -> userData.setGender(UserData.Gender.MALE), "setGender MALE");
        assertSent(userData -> userData.setEducation(UserData.Education.HIGH_SCHOOL), "setEducation HIGHSCHOOLORLESS");
        assertSent(userData -> userData.setEducation(UserData.Education.ASSOCIATE), "setEducation COLLEGEORGRADUATE");
        assertSent(userData -> userData.setEducation(UserData.Education.BACHELOR), "setEducation COLLEGEORGRADUATE");
        assertSent(userData -> userData.setEducation(UserData.Education.MASTERS), "setEducation POSTGRADUATEORABOVE");
        assertSent(userData -> userData.setEthnicity(UserData.Ethnicity.WHITE), "setEthnicity CAUCASIAN");
        assertSent(userData -> userData.setEthnicity(UserData.Ethnicity.HISPANIC), "setEthnicity HISPANIC");
        assertSent(userData -> userData.setEthnicity(UserData.Ethnicity.BLACK), "setEthnicity AFRICANAMERICAN");
        for (UserData.Ethnicity other : new UserData.Ethnicity[]{UserData.Ethnicity.INDIAN, UserData.Ethnicity.MIDDLE_EASTERN,
                UserData.Ethnicity.NATIVE_AMERICAN, UserData.Ethnicity.PACIFIC_ISLANDER}) {
            assertSent(userData -> userData.setEthnicity(other), "setEthnicity OTHER");
        }
        assertSent(userData -> userData.setMarital(UserData.Marital.DIVORCED), "setMaritalStatus DIVORCED");
        assertSent(userData -> userData.setMarital(UserData.Marital.MARRIED), "setMaritalStatus RELATIONSHIP");
        assertSent(userData -> userData.setMarital(UserData.Marital.RELATIONSHIP), "setMaritalStatus RELATIONSHIP");
        // Zero children must give FALSE, so the adapter treats any count above zero as TRUE, as
        // with two in setupSendsUserDataToInMobi.
        assertSent(userData -> userData.setChildren(0), "setHasChildren FALSE");
    }

    @Test
    public void nullUserDataResetsOnlyEducationEthnicityMaritalAndChildren() {
        MMSDK.setUserData(new UserData());
        ShadowLog.clear();
        InMobiMediationAdapter.applyUserData();
        // The list is compared exactly, so with nothing set, gender, birth date, income, age,
        // postal code and interests must send nothing. The other four are sent as UNKNOWN.
        assertEquals(List.of("setEducation UNKNOWN", "setEthnicity UNKNOWN", "setMaritalStatus UNKNOWN", "setHasChildren UNKNOWN"), logs());
    }

    @Test
    public void logLevelMapping() {
        // 2 and 3 are android.util.Log.VERBOSE and DEBUG, and 4 is Log.INFO, which must map to
        // NONE. The test leaves logLevel at 4, the same as MMLog's initial value.
        MMLog.logLevel = 2;
        assertEquals(InMobi.LOG_LEVEL.VERBOSE, InMobiMediationAdapter.getLogLevel());
        MMLog.logLevel = 3;
        assertEquals(InMobi.LOG_LEVEL.DEBUG, InMobiMediationAdapter.getLogLevel());
        MMLog.logLevel = 4;
        assertEquals(InMobi.LOG_LEVEL.NONE, InMobiMediationAdapter.getLogLevel());
    }

    /**
     * Holds one mapping at a time. fill sets a single field on fresh data, the log is cleared, and
     * applyUserData runs. The expected text doubles as the failure message.
     */
    private void assertSent(Consumer<UserData> fill, String expected) {
        UserData userData = new UserData();
        fill.accept(userData);
        MMSDK.setUserData(userData);
        ShadowLog.clear();
        InMobiMediationAdapter.applyUserData();
        assertTrue(expected, logs().contains(expected));
    }

    private InMobiInlineAdapter inlineAdapter(String siteId) throws Exception {
        InMobiInlineAdapter adapter = (InMobiInlineAdapter) adapter(InlineAd.class, siteId);
        // Init runs here with the activity, so calls already holds initSucceeded when this
        // returns.
        adapter.init(activity, recording(InlineAdapterListener.class));
        return adapter;
    }

    private InMobiInterstitialAdapter interstitialAdapter(String siteId) throws Exception {
        // Init is left to each test, because the tests pass different contexts to it.
        return (InMobiInterstitialAdapter) adapter(InterstitialAd.class, siteId);
    }

    // Creates the adapter registered for the ad class, as the host does, and hands it the site id.
    private static MediatedAdAdapter adapter(Class adClass, String siteId) throws Exception {
        // Registering again only rewrites the same two keys, and it keeps each test independent of
        // the others for the lookup. A missing entry would make the next line throw a
        // NullPointerException.
        new InMobiMediationAdapter().register();
        MediatedAdAdapter adapter = (MediatedAdAdapter) MMSDK.getMediatedAdAdapter("INMOBI", adClass).getDeclaredConstructor().newInstance();
        // The site id passed here is the only setting the adapter gets; an empty string is used to
        // drive the failure paths.
        adapter.setMediationInfo(new MediatedAdAdapter.MediationInfo(siteId));
        return adapter;
    }

    private <T> T recording(Class<T> listenerType) {
        // Every call appends its method name and ignores the arguments. Returning null suits the
        // listeners' void methods.
        return listenerType.cast(Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, arguments) -> {
                    calls.add(method.getName());
                    return null;
                }));
    }

    private static List<String> logs() {
        // Only the message text, in the order logged, and only under InMobi.TAG, so other tags'
        // lines don't affect the checks.
        return ShadowLog.getLogsForTag(InMobi.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void idle() {
        // Runs every task already posted to the main looper, which is where the banner and
        // interstitial answers and ThreadUtils.runOnUiThread work land.
        shadowOf(getMainLooper()).idle();
    }
}
