// Stand-in for the InMobi SDK's marital status targeting value.
package com.inmobi.commons;

public enum MaritalStatus {
    UNKNOWN, SINGLE, DIVORCED, RELATIONSHIP
}
