// Ads SDK stand-in.
package com.facebook.ads.internal.server;

import com.facebook.ads.internal.f.d;

public class e {
    private final d a;

    e(d placement) {
        this.a = placement;
    }

    public d b() {
        return a;
    }
}
