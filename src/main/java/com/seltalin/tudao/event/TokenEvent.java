package com.seltalin.tudao.event;

/**
 * token 过期更新
 */
public class TokenEvent {

}
