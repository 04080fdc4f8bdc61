// Ads SDK stand-in.
package com.facebook.ads.internal;

public interface f_2 {
}
