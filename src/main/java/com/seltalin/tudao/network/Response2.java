package com.seltalin.tudao.network;

/**
 * Reply of company dissolving, read without ResponseFunc.
 */
public class Response2 {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
