// Ads SDK stand-in.
package com.facebook.ads.internal.f;

public class a {
    private final String a;
    private final Object b;

    public a(String adapter, Object payload) {
        this.a = adapter;
        this.b = payload;
    }

    public String a() {
        return a;
    }

    public Object b() {
        return b;
    }
}
