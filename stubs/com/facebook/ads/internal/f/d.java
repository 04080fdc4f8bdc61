// Ads SDK stand-in.
package com.facebook.ads.internal.f;

import java.util.List;

public class d {
    private final List<a> a;
    private int b;

    public d(List<a> ads) {
        this.a = ads;
    }

    public c a() {
        return new c();
    }

    public int c() {
        return a.size();
    }

    public a d() {
        return b < a.size() ? a.get(b++) : null;
    }
}
