// Ads SDK stand-in.
package com.facebook.ads.internal;

public class b_2 {
    public final AdErrorType type;
    public final String message;

    b_2(AdErrorType type, String message) {
        this.type = type;
        this.message = message;
    }
}
