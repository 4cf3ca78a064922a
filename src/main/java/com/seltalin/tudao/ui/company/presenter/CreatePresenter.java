/*
 * Runs create and edit requests for companies and company groups under CreateContract. Each method
 * sends one API call on the IO scheduler, switches to the main thread, maps the result through
 * ResponseFunc, and answers with the View callback named after it. All errors follow one rule: a
 * RequestErrorException shows its own message, and any other throwable shows 网络异常. The only state
 * read is mView from BasePresenter, so a result that arrives while it is null is dropped.
 */
package com.seltalin.tudao.ui.company.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.company.contract.CreateContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreatePresenter extends BasePresenter<CreateContract.View> implements CreateContract.Presenter {

    /**
     * 创建公司
     * @param companyName 公司名称
     * @param enterValue
     */
    @Override
    public void createCompany(String companyName, int enterValue) {
        // companyName and enterValue go to the API unchanged; no trimming or range check happens
        // here.
        API.instance().createCompany(companyName,enterValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            // mView is checked on delivery, not before sending, so the request
                            // still goes out even if the view is already null.
                            if (mView == null) {
                                return;
                            }
                            mView.createCompanySuccess();
                        },
                        throwable -> {
                            if (mView == null) {
                                return;
                            }
                            if (throwable instanceof RequestErrorException) {
                                // The message shown is exactly what
                                // RequestErrorException.getMessage returns; nothing here
                                // translates or alters it.
                                mView.onErro(((RequestErrorException) throwable).getMessage());
                            } else {
                                mView.onErro("网络异常");
                            }
                        });
    }

    @Override
    public void updateCompany(String company_id, String companyName, int enterValue) {

        // Same endpoint that CreateAreaPresenter.updateCompany uses. Success carries no data, only
        // updateCompanySuccess.
        API.instance().updateCompany(company_id,companyName,enterValue)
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
    public void createCompanyGroup(String groupName, int sort) {

        // Same endpoint as CreateAreaPresenter.createCompanyArea, but with the plain two-way error
        // rule and createCompanyGroupSuccess as the answer.
        API.instance().createCompanyGroup(groupName,sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.createCompanyGroupSuccess();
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
    public void updateCompanyGroup(String company_id, String companyName, int enterValue) {
        // The parameters are named companyName and enterValue here but groupName and sort in the
        // contract; they are forwarded in the same positions to updateCompanyGroup.
        API.instance().updateCompanyGroup(company_id,companyName,enterValue)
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
}
