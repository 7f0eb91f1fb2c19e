/*
 * Stand-in for the publisher SDK's listener of the same name (see com.gd.sdk.GDSDK).
 */
package com.gd.sdk.listener;

public interface GamedreamerFacebookShareListener {
    /** 1 when shared, else 0. */
    void onFacebookShare(int code);
}
