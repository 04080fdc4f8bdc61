// Ads SDK stand-in.
package com.facebook.ads.internal.adapters;

public interface w {
    void a(v adapter);

    void a(v adapter, com.facebook.ads.AdError error);

    void b(v adapter);

    void c(v adapter);
}
