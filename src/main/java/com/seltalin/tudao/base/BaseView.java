/*
 * Implements IBaseView with an error callback that does nothing.
 */
package com.seltalin.tudao.base;

public class BaseView implements IBaseView{
    @Override
    public void onErro(String msg) {

    }
}
