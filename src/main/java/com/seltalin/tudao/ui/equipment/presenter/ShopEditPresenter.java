/*
 * Edit-screen presenter for shops: it loads a province list from a JSON asset file and sends shop
 * create and edit requests, telling the attached view about success or failure. getAdressData
 * reads and parses the file off the main thread and delivers the list on it. The editShop and
 * createShop calls are subscribed on io and mapped through ResponseFunc on the main thread before
 * the view's callbacks run. A null mView makes each view callback return without effect.
 */
package com.seltalin.tudao.ui.equipment.presenter;

import android.content.Context;
import android.content.res.AssetManager;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.base.TuDaoApplication;
import com.seltalin.tudao.model.ProvinceModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.ui.equipment.contract.ShopEditContract;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class ShopEditPresenter extends BasePresenter<ShopEditContract.View>
        implements ShopEditContract.Presenter{

    @Override
    public void getAdressData(String name) {
        // The Disposable for this chain goes into the inherited mDisposables. The file read and
        // Gson parse in map both run on the io scheduler, and only the consumer runs on the main
        // thread.
        mDisposables.add(Flowable.just(name).subscribeOn(Schedulers.io())
                .map(new Function<String, List<ProvinceModel>>() {
                    @Override
                    public List<ProvinceModel> apply(String mt) throws Exception {
                        StringBuffer buffer = new StringBuffer();
                        List<ProvinceModel> list = null;
                        // Reads from the captured name parameter, which holds the same value
                        // emitted as mt.
                        buffer.append(getJson(name,TuDaoApplication.getContext()));
                        // An anonymous TypeToken subclass keeps the element type of the list at
                        // runtime, so Gson creates ProvinceModel objects instead of maps.
                        Type type = new TypeToken<List<ProvinceModel>>() {
                        }.getType();
                        Gson gson = new Gson();
                        list = gson.fromJson(buffer.toString(), type);
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProvinceModel>>() {
                    @Override
                    public void accept(List<ProvinceModel> mt) throws Exception {
                        // The list is dropped if no view is attached by the time it arrives.
                        if(mView == null) return;
                        mView.getAdressDataSuccess(mt);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void updataEquipment(String id, String storecode, String name, String storename) {
        // Since map follows observeOn, ResponseFunc and both consumers run on the main thread.
        API.instance().editShop(id,storecode,name,storename)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<Object>())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object mt) throws Exception {
                        if(mView == null) return;
                        mView.updataEquipmentSuccess();
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept( Object o) throws Exception {
                        if(mView == null) return;
                        // A RequestErrorException supplies its own message; every other throwable
                        // gets the fixed network-error text.
                        if(o instanceof RequestErrorException){
                            mView.onErro(((RequestErrorException) o).getMessage());
                        }else {
                            mView.onErro("网络异常");
                        }
                    }
                });
    }

    @Override
    public void createEquipment(String companyid, String storecode, String name, String storename, String remark) {
        // A successful create passes nothing to the view; createEquipmentSuccess only signals
        // completion.
        API.instance().createShop(storecode,name,storename,remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<Object>())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object mt) throws Exception {
                        if(mView == null) return;
                        mView.createEquipmentSuccess();
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(mView == null) return;
                        if(o instanceof RequestErrorException){
                            mView.onErro(((RequestErrorException) o).getMessage());
                        }else {
                            mView.onErro("网络异常");
                        }
                    }
                });

    }

    /**
     * Joins all lines of an asset file into one string, without line breaks, which is harmless for
     * JSON because they only separate tokens; for example, "{" and "}" read as "{}". The reader is
     * closed by try-with-resources. An IOException is printed and not rethrown, so the caller
     * receives the text read up to that point.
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
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
