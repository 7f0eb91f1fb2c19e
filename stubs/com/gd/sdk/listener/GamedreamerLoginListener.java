/*
 * Stand-in for the publisher SDK's listener of the same name (see com.gd.sdk.GDSDK).
 */
package com.gd.sdk.listener;

import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;

public interface GamedreamerLoginListener {
    void onLogin(User user, Server server);
}
