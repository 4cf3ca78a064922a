/*
 * Declares a custom permission name string as a constant nested under a permission class.
 */
package com.seltalin.tudao;

public final class Manifest {
    /**
     * 权限声明
     */
    public static final class permission {
        /**
         * 极光推送相关
         */
        public static final String JPUSH_MESSAGE = "com.seltalin.tudao.permission.JPUSH_MESSAGE";
    }
}
