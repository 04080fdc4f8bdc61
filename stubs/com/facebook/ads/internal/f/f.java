// Ads SDK stand-in.
package com.facebook.ads.internal.f;

import com.facebook.ads.AdSize;
import com.facebook.ads.internal.d_2;
import com.facebook.ads.internal.f_2;

public class f {
    public final String placementId;
    public final int requestCount;

    public f(android.content.Context context, h h, String placementId, AdSize size, f_2 requestConfig, d_2 adListener, int requestCount, boolean testMode, com.facebook.ads.internal.util.j deviceInfo) {
        this.placementId = placementId;
        this.requestCount = requestCount;
    }
}
