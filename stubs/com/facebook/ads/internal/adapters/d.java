// Ads SDK stand-in.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.internal.server.AdPlacementType;

public class d {
    public static AdAdapter a(String name, AdPlacementType type) {
        return v.NAME.equals(name) && type == AdPlacementType.NATIVE ? new v() : null;
    }
}
