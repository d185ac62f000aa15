// Stand-in for the InMobi SDK's gender targeting value.
package com.inmobi.commons;

public enum GenderType {
    UNKNOWN, MALE, FEMALE
}
