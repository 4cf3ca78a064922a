/*
 * Static OSS settings that OssHelper reads when it builds its client.
 */
package com.seltalin.tudao.network.oss;

/**
 * oss参数
 */

public class OssConfig {

    public static final String STSSERVER = "https://203.0.113.21:7201";

    public static String ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com";

    /**
     * Non-final, so these credentials can be assigned at runtime, but only before an OssHelper is
     * constructed.
     */
    public static String SECURITY_TOKEN = "";

    public static String ACCESS_KEY_ID = "";
    public static String SECRET_KEY_ID = "";
    public static String BUCKET = "adsimg";
}
