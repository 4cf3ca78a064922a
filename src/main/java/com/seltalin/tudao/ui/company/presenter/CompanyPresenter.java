/*
 * Drives the company screen for CompanyContract. Each method sends one API request, runs it on the
 * IO scheduler, switches to the main thread, maps it through ResponseFunc, and reports to the view
 * through a success callback or onErro. getEmployeesData is the only method that branches on the
 * mapped result: it uses type and status code to tell apart a pending review, a user with no
 * company, and a loaded employee list. The only state shared across methods is mView, checked for
 * null before each delivery. Requests are neither cancelled nor ordered against each other, so two
 * calls in flight may finish in either order.
 */
package com.seltalin.tudao.ui.company.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.EmployeesModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.Response;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.company.contract.CompanyContract;
import com.seltalin.tudao.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CompanyPresenter extends BasePresenter<CompanyContract.View> implements CompanyContract.Presenter {


    /**
     * 获取员工列表数据
     */
    @Override
    public void getEmployeeListData() {

        // observeOn comes before map, so ResponseFunc and the cast below run on the main thread.
        API.instance().getEmployeeListData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            // If mView is null when the response arrives, the result is dropped
                            // rather than delivered to a null reference.
                            if (mView == null) {
                                return;
                            }
                            // The cast assumes ResponseFunc yields an EmployeesModel for this
                            // endpoint. If it does not, RxJava 2 routes the ClassCastException to
                            // the error lambda, which reports 网络异常.
                            mView.getEmployeeListDataSuccess((EmployeesModel) data);
                        },
                        throwable -> {
                            if (mView == null) {
                                return;
                            }
                            // Every method repeats the same two-way error rule: a
                            // RequestErrorException shows its own message, and anything else shows
                            // the fixed text 网络异常.
                            if (throwable instanceof RequestErrorException) {
                                mView.onErro(((RequestErrorException) throwable).getMessage());
                            } else {
                                mView.onErro("网络异常");
                            }
                        });

    }

    /**
     * 获取员工以及公司信息
     */
    @Override
    public void getEmployeesData() {
        // Unlike the other calls, this one accepts either a Response carrying a status code or an
        // EmployeesModel from ResponseFunc, and chooses the callback from which one arrives.
        API.instance().getEmployeesData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }

                            // The LogUtil.e calls only trace which branch ran; they do not change
                            // what the view receives.
                            LogUtil.e("data");
                            // Response is checked first. A mapped value that is neither a Response
                            // nor an EmployeesModel reaches no callback at all.
                            if (data instanceof Response) {
                                LogUtil.e("Response");
                                Response response = (Response) data;
                                // Codes are compared as strings. A Response with code "304" goes
                                // to setBackgroundReview with its msg, "306" goes to
                                // notUserCompanyInfoSuccess, and any other code, for example
                                // "200", reaches no callback.
                                if (response.getCode().equals("304")) {
                                    // 后台审核中
                                    LogUtil.e("KEY_CODE_BACKGROUND_REVIEW");
                                    mView.setBackgroundReview(response.getMsg());

                                }else if (response.getCode().equals("306")){
                                    // 未加入公司
                                    LogUtil.e("KEY_CODE_JOIN_A_COMPANY");
                                    mView.notUserCompanyInfoSuccess();
                                }

                            }else if (data instanceof EmployeesModel) {
                                LogUtil.e("EmployeesModel");
                                // This is the same callback getEmployeeListData uses, so the view
                                // handles both loads the same way.
                                mView.getEmployeeListDataSuccess((EmployeesModel) data);
                            }
                        },
                        throwable -> {
                            if (mView == null) {
                                return;
                            }
                            LogUtil.e("RequestErrorException");
                            // For a RequestErrorException, the view first gets onErro with the
                            // message. When the error code is "304", it then also gets
                            // setBackgroundReview with the same message, so a 304 error produces
                            // two callbacks in that order.
                            if (throwable instanceof RequestErrorException) {
                                mView.onErro(((RequestErrorException) throwable).getMessage());

                                RequestErrorException nge = ((RequestErrorException) throwable);
                                if (nge.getErrCode().equals("304")) {
                                    // 审核中
                                    LogUtil.e("KEY_CODE_BACKGROUND_REVIEW");
                                    mView.setBackgroundReview(nge.getMessage());

                                }

                            } else {
                                mView.onErro("网络异常");
                            }
                        });
    }

    /**
     * 删除员工
     * @param id  员工Id
     */
    @Override
    public void deleteEmployee(String id) {
        // The employee id is sent as given. Success carries no data, only deleteEmployeeSuccess.
        API.instance().deleteEmployee(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.deleteEmployeeSuccess();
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
    public void quite() {
        // Leaving the company reports success through deleteEmployeeSuccess, the same callback
        // used by deleteEmployee and deleteEmployeeGroup, so that handler runs for all three.
        API.instance().quite()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.deleteEmployeeSuccess();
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
     * 删除员工组
     * @param id 组Id
     */
    @Override
    public void deleteEmployeeGroup(String id) {
        // Group deletion also ends in deleteEmployeeSuccess. CreateAreaPresenter makes the same
        // API call but answers with deleteEmployeeGroupSuccess instead.
        API.instance().deleteEmployeeGroup(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.deleteEmployeeSuccess();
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
     * 设置为管理员
     * @param id
     */
    @Override
    public void setEmployeeAdmin(String id) {
        // Grants the admin role to the given employee id. The view learns of success only through
        // setEmployeeAdminSuccess and gets no updated data back.
        API.instance().setEmployeeAdmin(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.setEmployeeAdminSuccess();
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
    public void setEmployeeEaraAdmin(String id) {
        // Same shape as setEmployeeAdmin but calls setEmployeeEaraAdmin and answers with
        // setEmployeeEaraAdminSuccess.
        API.instance().setEmployeeEaraAdmin(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.setEmployeeEaraAdminSuccess();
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
    public void cancelEmployeeAdmin(String id) {
        // Answers through cancelEmployeeAdminSuccess; the contract declares no separate cancel
        // call for the Eara role.
        API.instance().cancelEmployeeAdmin(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.cancelEmployeeAdminSuccess();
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
     * 获取申请列表
     */
    @Override
    public void getApplyListData() {

        // Same request and handling as ApplyPresenter.getApplyListData, delivered to this
        // contract's getApplyListDataSuccess with the same unchecked List cast.
        API.instance().getApplyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.getApplyListDataSuccess((List) data);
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
     * 加入公司
     * @param code
     */
    @Override
    public void joinCompany(String code) {
        // The join code is sent as given. joinCompanySuccess carries no data, so any reload of
        // company info, for example through getEmployeesData, is left to the view.
        API.instance().joinCompany(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc())
                .subscribe(data -> {
                            if (mView == null) {
                                return;
                            }
                            mView.joinCompanySuccess();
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
