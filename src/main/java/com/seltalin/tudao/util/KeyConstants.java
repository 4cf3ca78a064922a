/*
 * Holds one mutable static flag that any code in the process can read or set.
 */
package com.seltalin.tudao.util;

public class KeyConstants {

    // 滤镜菜单是否打开
    public static boolean FILTER_MENU = false;
}
