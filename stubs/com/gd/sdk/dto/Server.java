/*
 * Stand-in for the publisher SDK's game server (see com.gd.sdk.GDSDK).
 */
package com.gd.sdk.dto;

public class Server {
    private final String serverCode;
    private final String serverName;

    public Server(String serverCode, String serverName) {
        this.serverCode = serverCode;
        this.serverName = serverName;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getServerName() {
        return serverName;
    }

    @Override
    public String toString() {
        return serverCode + " " + serverName;
    }
}
