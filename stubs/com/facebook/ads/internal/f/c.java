// Ads SDK stand-in.
package com.facebook.ads.internal.f;

public class c {
    public long c() {
        return 0;
    }
}
