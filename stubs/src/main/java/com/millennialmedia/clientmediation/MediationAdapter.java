// Stand-in for the host ad SDK's base class of the adapters' registering plug-in.
package com.millennialmedia.clientmediation;

public abstract class MediationAdapter {
    public abstract void register();
}
