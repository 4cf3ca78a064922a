/*
 * Empty JCommonService subclass that keeps all inherited behavior unchanged.
 */
package com.seltalin.tudao.service;

import cn.jpush.android.service.JCommonService;

public class JPService extends JCommonService {
}
