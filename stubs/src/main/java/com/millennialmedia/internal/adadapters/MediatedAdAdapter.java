// Stand-in for the host ad SDK's interface of an adapter that is handed its network's settings.
package com.millennialmedia.internal.adadapters;

public interface MediatedAdAdapter {
    void setMediationInfo(MediationInfo mediationInfo);

    class MediationInfo {
        public final String siteId;

        public MediationInfo(String siteId) {
            this.siteId = siteId;
        }
    }
}
