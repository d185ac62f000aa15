// Stand-in for the host ad SDK's device helper.
package com.millennialmedia.internal.utils;

import android.content.res.Resources;

public class EnvironmentUtils {
    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
