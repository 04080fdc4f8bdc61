// Ads SDK stand-in.
package com.facebook.ads.internal;

public class b_2 {
    public final AdErrorType type;

    b_2(AdErrorType type) {
        this.type = type;
    }
}
