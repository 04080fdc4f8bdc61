// Ads SDK stand-in.
package com.facebook.ads.internal.g;

public class g {
    public static g a(android.content.Context context) {
        return new g();
    }
}
