// Stand-in for the host ad SDK's entry point: its adapter registry and the app's user data.
package com.millennialmedia;

import java.util.HashMap;
import java.util.Map;

public class MMSDK {
    private static final Map<String, Class> mediatedAdAdapters = new HashMap<>();
    private static UserData userData;

    public static void registerMediatedAdAdapter(String networkId, Class adClass, Class adapterClass) {
        mediatedAdAdapters.put(networkId + "/" + adClass.getName(), adapterClass);
    }

    public static Class getMediatedAdAdapter(String networkId, Class adClass) {
        return mediatedAdAdapters.get(networkId + "/" + adClass.getName());
    }

    public static void setUserData(UserData userData) {
        MMSDK.userData = userData;
    }

    public static UserData getUserData() {
        return userData;
    }
}
