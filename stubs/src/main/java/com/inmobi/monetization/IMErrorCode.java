// Stand-in for the InMobi SDK's error codes of an ad request.
package com.inmobi.monetization;

public enum IMErrorCode {
    INVALID_REQUEST
}
