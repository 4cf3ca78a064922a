package com.seltalin.tudao.network;

/**
 * A reply whose code is not success; the message is the server's msg.
 */
public class RequestErrorException extends RuntimeException {
    private final String errCode;
    private final Object data;

    public RequestErrorException(Response response) {
        super(response.getMsg());
        errCode = response.getCode();
        data = response.getData();
    }

    public String getErrCode() {
        return errCode;
    }

    public String getData() {
        return data == null ? null : data.toString();
    }
}
