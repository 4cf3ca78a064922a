/*
 * Sends employee delete and edit requests and reports each outcome to the attached view. Each call
 * runs the API request on the RxJava io scheduler, switches to the Android main thread, passes the
 * response through ResponseFunc, then calls the matching success method or onErro. A
 * RequestErrorException keeps its own message, and any other throwable is reported as the fixed
 * text "网络异常". A result that arrives while mView is null is dropped.
 */
package com.seltalin.tudao.ui.company.presenter;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.company.contract.ModifyContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyPresent extends BasePresenter<ModifyContract.view> implements ModifyContract.Presenter {
    @Override
    public void deleteEmployee(String employeeId) {
        API.instance().deleteEmployee(employeeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>()).subscribe(data -> {
            if (mView == null)
                return;
            mView.deleteEmployeeSuccess();
        }, throwable -> {
            if (mView == null)
                return;
            // Only a RequestErrorException carries a message meant for the user. Anything else,
            // such as a failed connection, becomes one fixed string that a view can match on, as
            // AddEquipmentGroupActivity.onErro does.
            if (throwable instanceof RequestErrorException) {
                mView.onErro(((RequestErrorException) throwable).getMessage());
            } else {
                mView.onErro("网络异常");
            }
        });
    }

    @Override
    public void modifyEmployeeInformation(String id, String name, String phone) {
        API.instance().modifyEmployeeInformation(id, name, phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>()).subscribe(data -> {
            if (mView == null)
                return;
            mView.modifyEmployeeInformationSuccess();
        }, throwable -> {
            if (mView == null)
                return;
            if (throwable instanceof RequestErrorException) {
                mView.onErro(((RequestErrorException) throwable).getMessage());
            } else {
                mView.onErro("网络异常");
            }
        });
    }
}
