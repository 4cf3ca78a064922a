/*
 * View contract with a single callback that receives an error message string.
 */
package com.seltalin.tudao.base;

public interface IBaseView<T> {
    /**
     * 请求出错时的回调
     */
    void onErro(String msg);

}
