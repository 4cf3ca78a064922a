package com.seltalin.tudao.model;

/**
 * New token for a refresh token.
 */
public class RefreshTokenModel {
    private String token;

    public String getToken() {
        return token;
    }
}
