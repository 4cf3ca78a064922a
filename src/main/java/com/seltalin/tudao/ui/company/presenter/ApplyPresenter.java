/*
 * Runs the join-application requests for ApplyContract. Each method builds one API call, runs it
 * on the IO scheduler, switches to the main thread, maps the result through ResponseFunc, and
 * hands success or failure to the view. The three methods share one shape and differ only in the
 * API call and the success callback. The only shared state is mView from BasePresenter, which is
 * read when a result arrives.
 */
package com.seltalin.tudao.ui.company.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.company.contract.ApplyContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApplyPresenter extends BasePresenter<ApplyContract.View> implements ApplyContract.Presenter{

    /**
     * 获取申请列表
     */
    @Override
    public void getApplyListData() {

        // Because map comes after observeOn, ResponseFunc runs on the main thread, not the IO
        // thread; moving observeOn below map would change where it runs.
        API.instance().getApplyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            // A result that arrives while mView is null is dropped without notice.
                            // The Disposable returned by subscribe is not kept, so this check is
                            // the only guard against a late response.
                            if (mView == null) {
                                return;
                            }
                            // The raw cast relies on ResponseFunc yielding a list. In RxJava 2, an
                            // exception thrown here is routed to the error lambda below, which
                            // would show 网络异常.
                            mView.getApplyListDataSuccess((List) data);
                        },
                        throwable -> {
                            if (mView == null) {
                                return;
                            }
                            // A RequestErrorException shows its own message; any other throwable,
                            // for example an IOException from the request, shows the fixed text
                            // 网络异常.
                            if (throwable instanceof RequestErrorException) {
                                mView.onErro(((RequestErrorException) throwable).getMessage());
                            } else {
                                mView.onErro("网络异常");
                            }
                        });
    }

    /**
     * 通过申请
     * @param ids
     */
    @Override
    public void passApply(List<Integer> ids) {
        // One request carries the whole id list. Success gives the view no data, only
        // passApplySuccess, so any reload of the list is up to the view.
        API.instance().passApply(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.passApplySuccess();
                        },
                        throwable -> {
                            if (mView == null) {
                                return;
                            }
                            if (throwable instanceof RequestErrorException) {
                                mView.onErro(((RequestErrorException) throwable).getMessage());
                            } else {
                                mView.onErro("网络异常");
                            }
                        });
    }

    /**
     * 拒绝申请
     * @param ids
     */
    @Override
    public void refuseApply(List<Integer> ids) {
        // Mirrors passApply, using the refuse endpoint and answering with refuseApplySuccess.
        API.instance().refuseApply(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.refuseApplySuccess();
                        },
                        throwable -> {
                            if (mView == null) {
                                return;
                            }
                            if (throwable instanceof RequestErrorException) {
                                mView.onErro(((RequestErrorException) throwable).getMessage());
                            } else {
                                mView.onErro("网络异常");
                            }
                        });
    }
}
