// Stand-in for the InMobi SDK's education targeting value.
package com.inmobi.commons;

public enum EducationType {
    UNKNOWN, HIGHSCHOOLORLESS, COLLEGEORGRADUATE, POSTGRADUATEORABOVE
}
