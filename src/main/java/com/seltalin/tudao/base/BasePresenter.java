package com.seltalin.tudao.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view (null once detached) and the presenter's subscriptions.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    protected V mView;
    protected CompositeDisposable mDisposables = new CompositeDisposable();

    public void attachView(V view) {
        mView = view;
    }

    /**
     * BaseActivity and BaseFragment pass themselves; the call goes on to attachView(V), which
     * subclasses may override.
     */
    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        attachView((V) view);
    }

    public void detachView() {
        mView = null;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mDisposables.clear();
    }
}
