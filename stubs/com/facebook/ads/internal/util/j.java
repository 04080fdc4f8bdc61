// Ads SDK stand-in.
package com.facebook.ads.internal.util;

public class j {
    public j(android.content.Context context, Object a, Object b, Object c) throws com.facebook.ads.internal.c_2 {
    }
}
