// Stand-in for the InMobi SDK's ethnicity targeting value.
package com.inmobi.commons;

public enum EthnicityType {
    UNKNOWN, ASIAN, CAUCASIAN, HISPANIC, AFRICANAMERICAN, OTHER
}
