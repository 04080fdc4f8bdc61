// Ads SDK stand-in.
package com.facebook.ads.internal.f;

public class h {
    public h(android.content.Context context, boolean flag) {
    }
}
