/*
 * Runs the group-editing requests for CreateAreaContract. Each method sends one API call on the IO
 * scheduler, maps the result through ResponseFunc on the main thread, and answers the view with
 * one success callback. Only createCompanyArea has a three-way error rule, which can show a toast
 * instead of calling the view. The other methods use the two-way rule: the RequestErrorException
 * message, or the fixed text 网络异常 otherwise. The only state read is mView from BasePresenter,
 * checked for null before every delivery.
 */
package com.seltalin.tudao.ui.company.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.company.contract.CreateAreaContract;
import com.seltalin.tudao.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreateAreaPresenter extends BasePresenter<CreateAreaContract.View> implements CreateAreaContract.Presenter {
    /**
     * 创建公司区域
     *
     * @param groupName
     * @param sort 排序
     */
    @Override
    public void createCompanyArea(String groupName, int sort) {
        // Uses the same createCompanyGroup endpoint as CreatePresenter.createCompanyGroup, with
        // groupName and sort passed through unchanged.
        API.instance().createCompanyGroup(groupName, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.createCompanyAreaSuccess();
                        },
                        throwable -> {
                            if (mView == null) {
                                return;
                            }
                            // The RequestErrorException test stays first so those errors still go
                            // to onErro. Any other Exception, such as an IOException, shows its
                            // own message as a toast through ToastUtils and bypasses onErro. Only
                            // a Throwable that is not an Exception, such as an Error, reaches
                            // 网络异常.
                            if (throwable instanceof RequestErrorException) {
                                mView.onErro(((RequestErrorException) throwable).getMessage());
                            } else if (throwable instanceof Exception) {
                                ToastUtils.toastShort(((Exception) throwable).getMessage());
                            } else {
                                mView.onErro("网络异常");
                            }
                        });
    }

    @Override
    public void updateCompanyGroup(String company_id, String groupName, int sort) {

        // Forwards company_id, groupName and sort, in that order, to updateCompanyGroup. Success
        // returns no data, only updateCompanyGroupSuccess.
        API.instance().updateCompanyGroup(company_id,groupName,sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.updateCompanyGroupSuccess();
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
     * The third argument is named enterValue here but sort in the contract; either way it is
     * passed straight to updateCompany.
     */
    @Override
    public void updateCompany(String company_id, String groupName, int enterValue) {

        API.instance().updateCompany(company_id,groupName,enterValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.updateCompanySuccess();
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

    @Override
    public void deleteEmployeeGroup(String id) {
        // Same API call as CompanyPresenter.deleteEmployeeGroup, but success reaches
        // deleteEmployeeGroupSuccess rather than deleteEmployeeSuccess.
        API.instance().deleteEmployeeGroup(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.deleteEmployeeGroupSuccess();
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
