// Ads SDK stand-in.
package com.facebook.ads;

public class AdSettings {
    public static boolean isTestMode(android.content.Context context) {
        // Always false in this stub; the SDK's version returns true when test mode is on.
        return false;
    }
}
