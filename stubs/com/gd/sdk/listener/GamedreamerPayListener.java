/*
 * Stand-in for the publisher SDK's listener of the same name (see com.gd.sdk.GDSDK).
 */
package com.gd.sdk.listener;

public interface GamedreamerPayListener {
    void onPayResult(boolean isSuccess, int point);
}
