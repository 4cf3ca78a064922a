/*
 * Supplies the data an equipment create/edit form needs and submits the result. getAdressData has
 * getJson read a JSON asset file on an IO thread and parses it into a List<ProvinceModel> with
 * Gson. getEquipmentListData, getShopData, updataEquipment and createEquipment call API.instance()
 * on an IO thread and map with ResponseFunc on the main thread. Each then reports to the view,
 * skipping the callback when mView is null.
 */
package com.seltalin.tudao.ui.equipment.presenter;

import android.content.Context;
import android.content.res.AssetManager;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.base.TuDaoApplication;
import com.seltalin.tudao.model.EquipmentTypeBean;
import com.seltalin.tudao.model.ProvinceModel;
import com.seltalin.tudao.model.ShopBean;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.equipment.contract.EquipmentEditContract;
import com.seltalin.tudao.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class EquipmentEditPresenter extends BasePresenter<EquipmentEditContract.View> implements EquipmentEditContract.Presenter {

    @Override
    public void getAdressData(String name) {
        // The subscription is added to mDisposables, so it is tracked with the presenter's other
        // disposables.
        mDisposables.add(Flowable.just(name)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<ProvinceModel>>() {
                    @Override
                    public List<ProvinceModel> apply(String s) throws Exception {
                        StringBuffer stringBuffer = new StringBuffer();
                        // name is the asset file name. The StringBuffer only wraps the text
                        // returned by getJson, which reads through the application Context rather
                        // than a passed-in one.
                        stringBuffer.append(getJson(name, TuDaoApplication.getContext()));
                        //Gson解析
                        Type type = new TypeToken<List<ProvinceModel>>() {
                        }.getType();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // ProvinceModel objects rather than generic maps for each array entry.
                        List<ProvinceModel> list = new Gson().fromJson(stringBuffer.toString(), type);
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Read or parse errors end in the empty error consumer, so the view gets no
                    // callback in that case.
                    if (mView == null) return;
                    mView.getAdressDataSuccess(data);
                }, e -> {
                }));
    }

    @Override
    public void getEquipmentListData() {
        // Requests equipment types with the fixed argument "100" and passes the EquipmentTypeBean
        // to openTypeSelect.
        API.instance().getEquipmentType("100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<EquipmentTypeBean>())
                .subscribe(data -> {
                    if (mView == null) return;
                    LogUtil.e("size");
                    mView.openTypeSelect(data);


                }, throwable -> {
                    if (mView == null) return;
                    LogUtil.e("RequestErrorException");
                    if (throwable instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void getShopData(String province, String city, String area) {
        // Fetches shops for the given province, city and area, and passes the ShopBean to
        // openSelect.
        API.instance().getShopListData(province, city, area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<ShopBean>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.openSelect(data);

                }, throwable -> {
                    if (mView == null) return;
                    if (throwable instanceof RequestErrorException) {
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void updataEquipment(String tag, String sid, String name, String provinceName, String cityName,  String areaName,String storeId, String position) {

        // Arguments are forwarded in the order received. The response body is ignored and only
        // updataEquipmentSuccess is signalled.
        API.instance().updataEquipment(tag, sid, name, provinceName, cityName, areaName,storeId, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.updataEquipmentSuccess();


                }, throwable -> {
                    if (throwable instanceof RequestErrorException) {
                        // Each branch checks mView before calling it.
                        if (mView == null) return;
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    } else {
                        if (mView == null) return;
                        mView.onErro("网络异常");
                    }
                });
    }

    @Override
    public void createEquipment(String manufactorName, String tag, String sid, String name, String district,
                                String city, String province, String store, String position, String dealerName) {
        // The region order here is district, city, province, the reverse of updataEquipment's
        // province, city, area; callers must match it.
        API.instance().createEquipment(manufactorName, tag, sid, name, district, city, province, store, position, dealerName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<>())
                .subscribe(data -> {
                    if (mView == null) return;
                    mView.createEquipmentSuccess();

                }, throwable -> {
                    if (throwable instanceof RequestErrorException) {
                        if (mView == null) return;
                        LogUtil.e("RequestErrorException");
                        mView.onErro(((RequestErrorException) throwable).getMessage());
                    } else {
                        if (mView == null) return;
                        mView.onErro("网络异常");
                        LogUtil.e("RequestErrorException2");
                    }
                });
    }

    /**
     * Reads a whole asset file as one string. The try-with-resources closes the reader even when
     * reading fails.
     */
    public String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // readLine strips line terminators, so lines are joined with no separator. For JSON
            // this is harmless, since line breaks there are only whitespace between tokens.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // An IOException is printed and swallowed. The method then returns whatever was read
            // before the failure, which is empty if the file could not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
