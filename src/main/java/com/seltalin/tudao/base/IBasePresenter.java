/*
 * Presenter contract, typed by its view, with a paired subscribe and unsubscribe.
 */
package com.seltalin.tudao.base;

public interface IBasePresenter<V extends IBaseView> {

    void subscribe();//订阅
    void unsubscribe();//取消订阅

}
