// Stand-in for the host ad SDK's inline ad, a key of its adapter registry.
package com.millennialmedia;

public class InlineAd {
}
