/*
 * Registers the InMobi inline and interstitial adapters with the SDK and holds the InMobi state
 * they share. Both adapters call inMobiSetup from their UI-thread runnables before creating an ad.
 * It initializes InMobi once per process through a static flag. Then, on every call, it pushes the
 * current log level and, through applyUserData, the SDK's user data translated into InMobi's
 * demographic enums. A weak reference to the last applied UserData lets repeat calls skip that
 * translation.
 */
package com.millennialmedia.clientmediation;

import android.app.Activity;
import android.util.Log;

import com.inmobi.commons.EducationType;
import com.inmobi.commons.EthnicityType;
import com.inmobi.commons.GenderType;
import com.inmobi.commons.HasChildren;
import com.inmobi.commons.InMobi;
import com.inmobi.commons.MaritalStatus;
import com.millennialmedia.InlineAd;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;
import com.millennialmedia.UserData;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public class InMobiMediationAdapter extends MediationAdapter {
    /**
     * Holds the last UserData instance applied, weakly so this cache does not keep it alive; it
     * starts empty so the first applyUserData call pushes data.
     */
    private static WeakReference<UserData> userDataRef = new WeakReference<>(null);
    private static volatile boolean initialized = false;

    @Override
    public void register() {
        // Both ad types register under the same network key, each bound to its own adapter class.
        MMSDK.registerMediatedAdAdapter("INMOBI", InlineAd.class, InMobiInlineAdapter.class);
        MMSDK.registerMediatedAdAdapter("INMOBI", InterstitialAd.class, InMobiInterstitialAdapter.class);
    }

    // Perform common InMobi setup.
    static void inMobiSetup(Activity activity, String siteId) {
        // Only the first setup call initializes InMobi; later ad requests reuse it even with a
        // different activity or site id.
        if (!initialized) {
            InMobi.initialize(activity, siteId);
            initialized = true;
        }

        // Log level and user data are read again on each setup, so changes made between ad
        // requests reach InMobi with the next ad.
        InMobi.setLogLevel(getLogLevel());
        applyUserData();
    }

    static void applyUserData() {
        UserData userData = userDataRef.get();
        UserData sdkUserData = MMSDK.getUserData();

        // The comparison is by reference, so the same UserData instance as last time is skipped.
        // If the cached instance has been collected, get returns null and the data is pushed
        // again.
        if (userData != sdkUserData) {
            userDataRef = new WeakReference<>(sdkUserData);
            // Onto the user data.

            String gender = sdkUserData.getGender();
            // Unlike education, ethnicity, marital status and children, a null gender leaves
            // InMobi's gender unchanged instead of resetting it; an unrecognized value maps to
            // UNKNOWN.
            if (gender != null) {
                GenderType inGender = GenderType.UNKNOWN;
                if (gender.equals(UserData.Gender.MALE.value))
                    inGender = GenderType.MALE;
                else if (gender.equals(UserData.Gender.FEMALE.value))
                    inGender = GenderType.FEMALE;

                InMobi.setGender(inGender);
            }

            String education = sdkUserData.getEducation();
            if (education != null) {
                EducationType inEducation = EducationType.UNKNOWN;

                // Degrees collapse into three bands: ASSOCIATE and BACHELOR become
                // COLLEGEORGRADUATE, and MASTERS and PHD become POSTGRADUATEORABOVE.
                if (education.equals(UserData.Education.HIGH_SCHOOL.value))
                    inEducation = EducationType.HIGHSCHOOLORLESS;
                else if (education.equals(UserData.Education.ASSOCIATE.value) || education.equals(UserData.Education.BACHELOR.value))
                    inEducation = EducationType.COLLEGEORGRADUATE;
                else if (education.equals(UserData.Education.MASTERS.value) || education.equals(UserData.Education.PHD.value))
                    inEducation = EducationType.POSTGRADUATEORABOVE;

                InMobi.setEducation(inEducation);
            } else
                InMobi.setEducation(EducationType.UNKNOWN);

            String ethnicity = sdkUserData.getEthnicity();
            if (ethnicity != null) {
                EthnicityType inEthnicity = EthnicityType.UNKNOWN;

                // Four SDK values (INDIAN, MIDDLE_EASTERN, NATIVE_AMERICAN, PACIFIC_ISLANDER)
                // share InMobi's OTHER; any string not listed stays UNKNOWN.
                if (ethnicity.equals(UserData.Ethnicity.ASIAN.value))
                    inEthnicity = EthnicityType.ASIAN;
                else if (ethnicity.equals(UserData.Ethnicity.WHITE.value))
                    inEthnicity = EthnicityType.CAUCASIAN;
                else if (ethnicity.equals(UserData.Ethnicity.HISPANIC.value))
                    inEthnicity = EthnicityType.HISPANIC;
                else if (ethnicity.equals(UserData.Ethnicity.BLACK.value))
                    inEthnicity = EthnicityType.AFRICANAMERICAN;
                else if (ethnicity.equals(UserData.Ethnicity.INDIAN.value) || ethnicity.equals(UserData.Ethnicity.MIDDLE_EASTERN.value)
                        || ethnicity.equals(UserData.Ethnicity.NATIVE_AMERICAN.value) || ethnicity.equals(UserData.Ethnicity.PACIFIC_ISLANDER.value))
                    inEthnicity = EthnicityType.OTHER;

                InMobi.setEthnicity(inEthnicity);
            } else
                InMobi.setEthnicity(EthnicityType.UNKNOWN);

            Date dob = sdkUserData.getDob();
            if (dob != null) {
                // InMobi takes the birth date as a Calendar, so the Date is wrapped in one set to
                // that instant in the default time zone.
                Calendar cal = Calendar.getInstance();
                cal.setTime(dob);
                InMobi.setDateOfBirth(cal);
            }

            // Income, age, postal code and keywords are set only when present, so a null leaves
            // whatever InMobi held before; keywords are passed as InMobi interests.
            Integer income = sdkUserData.getIncome();
            if (income != null)
                InMobi.setIncome(income);

            Integer age = sdkUserData.getAge();
            if (age != null)
                InMobi.setAge(age);

            String postalCode = sdkUserData.getPostalCode();
            if (postalCode != null)
                InMobi.setPostalCode(postalCode);

            String keywords = sdkUserData.getKeywords();
            if (keywords != null)
                InMobi.setInterests(keywords);

            String marital = sdkUserData.getMarital();
            if (marital != null) {
                MaritalStatus inMarital = MaritalStatus.UNKNOWN;

                // MARRIED and RELATIONSHIP both map to RELATIONSHIP.
                if (marital.equals(UserData.Marital.SINGLE.value))
                    inMarital = MaritalStatus.SINGLE;
                else if (marital.equals(UserData.Marital.DIVORCED.value))
                    inMarital = MaritalStatus.DIVORCED;
                else if (marital.equals(UserData.Marital.MARRIED.value) || marital.equals(UserData.Marital.RELATIONSHIP.value))
                    inMarital = MaritalStatus.RELATIONSHIP;

                InMobi.setMaritalStatus(inMarital);
            } else
                InMobi.setMaritalStatus(MaritalStatus.UNKNOWN);

            Integer children = sdkUserData.getChildren();
            // A count above zero, such as 3, gives TRUE; zero or a negative count gives FALSE;
            // null gives UNKNOWN.
            if (children != null) {
                if (children > 0) {
                    InMobi.setHasChildren(HasChildren.TRUE);
                } else
                    InMobi.setHasChildren(HasChildren.FALSE);
            } else
                InMobi.setHasChildren(HasChildren.UNKNOWN);
        }
    }

    // Map the MM SDK log level to the InMobi log level.
    static InMobi.LOG_LEVEL getLogLevel() {
        InMobi.LOG_LEVEL inLevel;

        // Only the VERBOSE and DEBUG levels carry over. Every other level turns InMobi logging off.
        if (MMLog.logLevel == Log.VERBOSE)
            inLevel = InMobi.LOG_LEVEL.VERBOSE;
        else if (MMLog.logLevel == Log.DEBUG)
            inLevel = InMobi.LOG_LEVEL.DEBUG;
        else
            inLevel = InMobi.LOG_LEVEL.NONE;

        return inLevel;
    }
}
