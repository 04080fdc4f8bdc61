// Ads SDK stand-in.
package com.facebook.ads.internal.adapters;

public interface AdAdapter {
    com.facebook.ads.internal.server.AdPlacementType getPlacementType();
}
