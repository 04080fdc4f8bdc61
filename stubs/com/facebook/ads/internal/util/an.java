// Ads SDK stand-in.
package com.facebook.ads.internal.util;

import java.lang.ref.WeakReference;

public abstract class an<T> implements Runnable {
    private final WeakReference<T> a;

    public an(T target) {
        this.a = new WeakReference<>(target);
    }

    public T a() {
        return a.get();
    }
}
