// Ads SDK stand-in.
package com.facebook.ads.internal;

public enum AdErrorType {
    /**
     * Only NO_FILL here; the SDK's enum has more, such as NETWORK_ERROR.
     */
    NO_FILL;

    public b_2 getAdErrorWrapper(String message) {
        return new b_2(this);
    }
}
