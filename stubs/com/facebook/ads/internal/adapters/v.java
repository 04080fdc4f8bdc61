// Ads SDK stand-in.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.internal.server.AdPlacementType;

/** The native adapter: keeps its ad's data. */
public class v implements AdAdapter {
    public static final String NAME = "native";
    public Object data;

    public void a(android.content.Context context, w listener, com.facebook.ads.internal.g.g logger, java.util.Map<String, Object> data) {
        this.data = data.get("data");
        listener.a(this);
    }

    @Override
    public AdPlacementType getPlacementType() {
        return AdPlacementType.NATIVE;
    }
}
