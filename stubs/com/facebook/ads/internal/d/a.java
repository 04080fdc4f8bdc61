// Ads SDK stand-in.
package com.facebook.ads.internal.d;

public class a {
    public static a a(android.content.Context context) {
        return new a();
    }

    public void a() {
    }
}
