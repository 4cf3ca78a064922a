/*
 * Keeps process-wide mutable state in static fields: the user's last coordinates, two storage
 * counts, and a city name that starts empty.
 */
package com.seltalin.tudao.app;

public class RunTimeParms {
    //--------------------------------用户-----------------------------------

    /**
     * 用户位置经度
     */
    public static double longitude;
    /**
     * 用户位置纬度
     */
    public static double latitude;
    /**
     * 服务器当前最大存量
     */
    public static int mCount ;
    /**
     * 当前空闲存量
     */
    public static int mFreeSize;

    public static String city  = "";
}
