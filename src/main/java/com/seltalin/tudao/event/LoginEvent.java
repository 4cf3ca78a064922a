package com.seltalin.tudao.event;

/**
 * 登陆后刷新数据
 */
public class LoginEvent {
}
