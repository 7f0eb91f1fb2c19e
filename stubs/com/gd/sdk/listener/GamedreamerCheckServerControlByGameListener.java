/*
 * Stand-in for the publisher SDK's listener of the same name (see com.gd.sdk.GDSDK).
 */
package com.gd.sdk.listener;

import com.gd.sdk.dto.Server;

public interface GamedreamerCheckServerControlByGameListener {
    void onCheckServerSuccess(Server server);

    void onCheckServerFail(String failMsg);
}
