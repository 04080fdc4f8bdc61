// Ads SDK stand-in.
package com.facebook.ads.internal;

public class c_2 extends Exception {
    public b_2 a() {
        return null;
    }
}
