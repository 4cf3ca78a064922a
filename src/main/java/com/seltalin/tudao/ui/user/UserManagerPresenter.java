/*
 * Runs user-management network requests and hands each result to the view held in mView by
 * BasePresenter. Each method sends its request through API.instance(), runs it on the IO
 * scheduler, switches to the Android main thread, and unwraps the response with ResponseFunc. It
 * then calls a success or error callback on mView. Every callback returns early when mView is
 * null, so the result is dropped. A RequestErrorException sends its own message to onErro, and any
 * other failure sends a fixed network-error text.
 */
package com.seltalin.tudao.ui.user;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserManagerPresenter extends BasePresenter<UserManagerContract.View>implements UserManagerContract.Presenter {

    @Override
    public void getEquipmentListData(String name,int page) {
        // Asks for page `page` of users matching `name`, with the page size fixed at 10 rows. The
        // method name says equipment, but it calls getUserListData.
        API.instance().getUserListData(name,page,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<UserManagerBean>())
                .subscribe(new Consumer<UserManagerBean>() {
                    @Override
                    public void accept(UserManagerBean UserManagerBean) throws Exception {
                        if(mView==null){
                            return;
                        }
                        mView.getEquipmentListDataSuccess(UserManagerBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mView==null){
                            return;
                        }
                        if(throwable instanceof RequestErrorException){
                            // Request errors carry a message meant to be shown, so it goes to the
                            // view unchanged.
                            mView.onErro(((RequestErrorException)throwable).getMessage());
                        }else{
                            // Of the five methods, only this one logs an unexpected throwable
                            // before reporting it.
                            LogUtil.e(throwable.toString());
                            mView.onErro("网络异常");
                        }

                    }
                });

    }

    @Override
    public void deleteEquipment(String UserManagerId) {
        API.instance().deleteUser(UserManagerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(o -> {
                    if(mView==null){
                        return;
                    }
                    // The unwrapped payload is ignored, and the view is only told that the call
                    // succeeded.
                    mView.deleteEquipmentSuccess();
                }, throwable -> {
                    if(mView==null){
                        return;
                    }
                    if(throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException)throwable).getMessage());
                    }else{
                        mView.onErro("网络异常");
                    }

                });

    }

    @Override
    public void changeUser(String UserManagerId,String size) {
        // Sends the user id and the size string to changeSize. The result reuses the deletion
        // callback, so the view reacts as it does after a delete.
        API.instance().changeSize(UserManagerId,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(o -> {
                    if(mView==null){
                        return;
                    }
                    mView.deleteEquipmentSuccess();
                }, throwable -> {
                    if(mView==null){
                        return;
                    }
                    if(throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException)throwable).getMessage());
                    }else{
                        mView.onErro("网络异常");
                    }

                });

    }

    @Override
    public void generateEQ(String UserManagerId,String place) {
        API.instance().generateEQ(UserManagerId,place)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(o -> {
                    if(mView==null){
                        return;
                    }
                    // The payload is cast to String. If the server returns another type, the cast
                    // throws inside onNext, and RxJava sends that exception to the error consumer
                    // below. There it is not a RequestErrorException, so the view sees the generic
                    // network-error text.
                    mView.dgenerateEQSuccess((String) o);
                }, throwable -> {
                    if(mView==null){
                        return;
                    }
                    if(throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException)throwable).getMessage());
                    }else{
                        mView.onErro("网络异常");
                    }

                });

    }

    @Override
    public void getUserCompanyId() {
        API.instance().getCompanyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(o -> {
                    if(mView==null){
                        return;
                    }
                    // The runtime type of the payload picks the callback. A CompanyInfoModel is
                    // passed on as company info, and any other payload calls
                    // notUserCompanyInfoSuccess. A null result from ResponseFunc never reaches
                    // this branch, because RxJava's map rejects null and sends it to the error
                    // consumer instead.
                    if(o instanceof CompanyInfoModel){
                        mView.getUserCompanyIdSuccess((CompanyInfoModel) o);
                    }else{
                        mView.notUserCompanyInfoSuccess();
                    }
                }, throwable -> {
                    if(mView==null){
                        return;
                    }
                    if(throwable instanceof RequestErrorException){
                        mView.onErro(((RequestErrorException)throwable).getMessage());
                    }else{
                        mView.onErro("网络异常");
                    }

                });
    }

}
