/*
 * Holds shared integer codes for events and for address or city selection, plus one request code.
 * Every field except COMPANY_REQUEST_CODE is static but not final, so any code can reassign these
 * values at run time.
 */
package com.seltalin.tudao.app;

public class AppConstants {
    public static int TYPE_EVENT_QIEHUAN = 1;
    public static int TYPE_EVENT_CLOSE_GPS = 2;
    public static int TYPE_EVENT_LOCTION_GPS = 3;//切换到gps定位
    public static int TYPE_EVENT_SELECT_CITY_MAP = 4;
    /**
     * Has no initializer, so it holds 0 until something assigns it.
     */
    public static int TYPE_EVENT_FINSH;
    public static int TYPE_EVENT_SLEECT_DIZHI_ZHENG = 108;
    public static int TYPE_EVENT_SLEECT_DIZHI_LING = 109;
    public static int TYPE_EVENT_SLEECT_DIZHI_TYZ = 111;
    public static int TYPE_EVENT_MY = 110;

    public static int TYPE_CITY = 102;//地址选择
    public static int TYPE_DIZHI = 103;//地址选择
    public static int TYPE_CITY_TEXT = 104;//地址选择输入
    public static int TYPE_CITY_DIZHI_TEXT = 105;//地址选择
    public static int TYPE_CITY_LOCATION = 106;//地址选择
    public static int TYPE_CITY_GET_LOCATION = 107;//地址选择


    public static int TYPE_EVENT_SLEECT_DIZHI = 108;

    public final static int COMPANY_REQUEST_CODE = 1124;

}
