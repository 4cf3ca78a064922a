/*
 * Holds the temporary credential (key id, key secret, security token and expiration), the endpoint
 * and bucket for an upload, and code and msg for an error reply. Every field has a getter and a
 * setter, and the class has no logic.
 */
package com.seltalin.tudao.network.oss;

/**
 * STS credentials and target of an upload; a non-empty code is an error reply of the app server.
 */
public class OssEntity<T> {
    /**
     * An int kept apart from code; nothing here relates the two.
     */
    private int statusCode;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as the string received; nothing here parses or checks it.
     */
    private String expiration;
    private String endpoint;
    private String bucket;
    /**
     * A non-empty value marks the reply as an error, with msg as its text.
     */
    private String code;
    private String msg;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
