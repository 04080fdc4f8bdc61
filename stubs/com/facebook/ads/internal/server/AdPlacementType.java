// Ads SDK stand-in.
package com.facebook.ads.internal.server;

public enum AdPlacementType {
    /**
     * Only NATIVE here; the SDK's enum also has BANNER and INTERSTITIAL.
     */
    NATIVE
}
