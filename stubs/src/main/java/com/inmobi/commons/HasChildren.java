// Stand-in for the InMobi SDK's has-children targeting value.
package com.inmobi.commons;

public enum HasChildren {
    UNKNOWN, TRUE, FALSE
}
