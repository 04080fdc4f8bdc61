// Ads SDK stand-in.
package com.facebook.ads;

/**
 * Empty here, unlike the SDK's NativeAd, which loads native ads; MediaCacheFlag has no constants.
 */
public class NativeAd {
    public enum MediaCacheFlag {
    }
}
