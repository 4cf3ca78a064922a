/*
 * Drives the mine-push list by fetching it, changing one entry's end time and deleting an entry.
 * Each of these is an independent API request run on the io scheduler, with its results observed
 * on the Android main thread. The three methods share no state beyond mView, and after a modify or
 * a delete the presenter does not reload the list itself. Every error path follows the same order:
 * RequestErrorException first, then any other Exception, then the fixed network-error text.
 */
package com.seltalin.tudao.ui.mine.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.mine.contract.MinePushContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MinePushPresenter extends BasePresenter<MinePushContract.View> implements MinePushContract.Presenter {

    /**
     * Delivers the mapped List of MinePushModel to getMinePushListSuccess; a null mView drops it.
     */
    @Override
    public void getMinePushList() {
        API.instance().getMinePushList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<java.util.List<com.seltalin.tudao.model.MinePushModel>>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.getMinePushListSuccess(data);
                }, t -> {
                    if (mView == null) return;
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else if (t instanceof Exception) {
                        Exception e = (Exception) t;
                        mView.onErro(e.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

    /**
     * Sends id and endTime unchanged to API.modifyMinePush, with endTime kept as a long and no
     * range check made here.
     */
    @Override
    public void modifyMinePush(int id, long endTime) {
        API.instance().modifyMinePush(id, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.modifyMinePushSuccess();
                }, t -> {
                    if (mView == null) return;
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else if (t instanceof Exception) {
                        // Any other Exception passes its own getMessage to the view, which leaves
                        // the fixed text for Throwables that are not Exceptions.
                        Exception e = (Exception) t;
                        mView.onErro(e.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

    /**
     * Deletes the entry with this id; on success only deleteMimePushSuccess is called, with no
     * payload and no local list change.
     */
    @Override
    public void deleteMimePush(int id) {
        API.instance().deleteMimePush(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(data -> {
                    // As in the other callbacks, a null mView means the success is silently
                    // dropped.
                    if (mView == null) return;
                    mView.deleteMimePushSuccess();
                }, t -> {
                    if (mView == null) return;
                    if (t instanceof RequestErrorException) {
                        RequestErrorException res = (RequestErrorException) t;
                        mView.onErro(res.getMessage());
                    } else if (t instanceof Exception) {
                        Exception e = (Exception) t;
                        mView.onErro(e.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }
}
