// Ads SDK stand-in.
package com.facebook.ads.internal.server;

import com.facebook.ads.internal.adapters.v;
import com.facebook.ads.internal.b_2;
import com.facebook.ads.internal.f.d;
import com.facebook.ads.internal.f.f;

import java.util.ArrayList;
import java.util.List;

/** The ad request service, and the ad server: a request's number of ads, none for an empty placement id. */
public class a {
    public interface a_2 {
        void a(b_2 error);

        void a(e response);
    }

    private a_2 a;

    public a(android.content.Context context) {
    }

    public void a(a_2 listener) {
        this.a = listener;
    }

    /**
     * Builds its ads locally, none for an empty id, while the SDK's service fetches them from
     * Facebook's servers.
     */
    public void a(f request) {
        List<com.facebook.ads.internal.f.a> ads = new ArrayList<>();
        for (int i = 1; !request.placementId.isEmpty() && i <= request.requestCount; i++) {
            ads.add(new com.facebook.ads.internal.f.a(v.NAME, request.placementId + "#" + i));
        }
        a.a(new e(new d(ads)));
    }
}
