// Stand-in for the InMobi SDK's setup and targeting: it logs to logcat what it is given.
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

import java.util.Calendar;

public class InMobi {
    public static final String TAG = "InMobi";

    public enum LOG_LEVEL { NONE, DEBUG, VERBOSE }

    /**
     * Unlike the real SDK, which sets up ad serving and keeps targeting data, each method here
     * only logs its argument.
     */
    public static void initialize(Activity activity, String siteId) { Log.i(TAG, "initialize " + siteId); }
    public static void setLogLevel(LOG_LEVEL logLevel) { Log.i(TAG, "setLogLevel " + logLevel); }
    public static void setGender(GenderType gender) { Log.i(TAG, "setGender " + gender); }
    public static void setEducation(EducationType education) { Log.i(TAG, "setEducation " + education); }
    public static void setEthnicity(EthnicityType ethnicity) { Log.i(TAG, "setEthnicity " + ethnicity); }
    public static void setDateOfBirth(Calendar dateOfBirth) { Log.i(TAG, "setDateOfBirth " + dateOfBirth.getTimeInMillis()); }
    public static void setIncome(int income) { Log.i(TAG, "setIncome " + income); }
    public static void setAge(int age) { Log.i(TAG, "setAge " + age); }
    public static void setPostalCode(String postalCode) { Log.i(TAG, "setPostalCode " + postalCode); }
    public static void setInterests(String interests) { Log.i(TAG, "setInterests " + interests); }
    public static void setMaritalStatus(MaritalStatus maritalStatus) { Log.i(TAG, "setMaritalStatus " + maritalStatus); }
    public static void setHasChildren(HasChildren hasChildren) { Log.i(TAG, "setHasChildren " + hasChildren); }
}
