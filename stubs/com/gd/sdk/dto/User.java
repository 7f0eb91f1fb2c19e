/*
 * Stand-in for the publisher SDK's signed-in user (see com.gd.sdk.GDSDK).
 */
package com.gd.sdk.dto;

public class User {
    private final String userId;
    private final String token;

    public User(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
