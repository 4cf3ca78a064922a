/*
 * Handles app-level tasks for the main screen: a version check, filling the local font table, and
 * downloading a new app package to a file. The version check uses the shared API client. The
 * package download builds its own HTTP client, whose interceptor reports read progress to the
 * view. saveFile writes the downloaded body on the IO thread, and the resulting path reaches the
 * view on the main thread; any failure along that path reaches the view as the generic
 * network-error text.
 */
package com.seltalin.tudao.ui.main.presenter;

import android.content.Context;

import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.TextFontModel;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.network.ProgressResponseBody;
import com.seltalin.tudao.network.RequestErrorException;
import com.seltalin.tudao.network.ResponseFunc;
import com.seltalin.tudao.network.ServiceApi;
import com.seltalin.tudao.ui.main.contract.MainContract;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.util.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void checkVersion() {
        // ResponseFunc sits after observeOn, so it runs on the main thread, and its result goes to
        // checkVersionSuccess.
        API.instance().checkVersion(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseFunc<com.seltalin.tudao.model.CheckVersionModel>())
                .subscribe(data -> {
                    if (mView == null) {
                        return;
                    }
                    mView.checkVersionSuccess(data);
                }, throwable -> {
                    if (mView == null) {
                        return;
                    }
                    if (throwable instanceof RequestErrorException) {
                        mView.onErro(throwable.getMessage());
                    } else {
                        mView.onErro("网络异常");
                    }
                });

    }

    @Override
    public void downloadFontListData(Context context) {
        // Nothing is fetched here: a fixed list of seventeen entries, each built from two strings,
        // is handed to DBHelper to store.
        List<TextFontModel> fontList = new ArrayList<>();
        fontList.add(new TextFontModel("PingFang-SC-Regular","系统字体"));
        fontList.add(new TextFontModel("DFYaSongW9","华康雅宋体简W9"));
        fontList.add(new TextFontModel("PangMenZhengDao","庞门正道标题体"));
        fontList.add(new TextFontModel("SourceHanSansCN-Medium","思源黑体中等"));
        fontList.add(new TextFontModel("SourceHanSansCN-Regular","思源黑体常规"));
        fontList.add(new TextFontModel("SourceHanSansCN-ExtraLight","思源黑体极细"));
        fontList.add(new TextFontModel("SourceHanSansCN-Normal","思源黑体标准"));
        fontList.add(new TextFontModel("SourceHanSansCN-Bold","思源黑体粗体"));
        fontList.add(new TextFontModel("SourceHanSansCN-Light","思源黑体细体"));
        fontList.add(new TextFontModel("SourceHanSansCN-Heavy","思源黑体超粗"));
        fontList.add(new TextFontModel("FZBWKSJW--GB1-0","方正北魏楷书简体"));
        fontList.add(new TextFontModel("FZQTJW--GB1-0","方正启体简体"));
        fontList.add(new TextFontModel("FZHZGBJW--GB1-0","方正汉真广标简体"));
        fontList.add(new TextFontModel("FZMHJW--GB1-0","方正美黑简体"));
        fontList.add(new TextFontModel("HYa0gj","汉仪超粗宋简"));
        fontList.add(new TextFontModel("HYh1gj","汉仪魏碑简"));
        fontList.add(new TextFontModel("MFLiHei_Noncommercial-Regular","造字工房力黑规体"));

        DBHelper.getInstance(context).saveFontList(fontList);
    }

    @Override
    public void downNewVersion(String s) {
        //保存服务器返回的数据，将http返回的响应体流数据，写入文件。
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Every network response body is replaced by a ProgressResponseBody that
                        // wraps the original, with a callback that forwards (currentRead,
                        // totalSize) to the view's onProgress.
                        Response response = chain.proceed(chain.request());
                        //将响应消息的正文信息部分包装成我们自定义的proBody
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(),
                                        (currentRead, totalSize) -> mView.onProgress(currentRead, totalSize)))
                                .build();
                    }
                })
                .build();
        // No converter factory is added, so the download call has to return a raw ResponseBody,
        // which Retrofit handles without one.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://appserver.example/")
                .build();

        // map comes before observeOn, so the file write runs on the IO thread. If saveFile returns
        // null, getPath throws and the error branch reports the network-error text.
        retrofit.create(ServiceApi.class)
                .downloadNewVersion(s)
                .map(data -> saveFile(FileUtil.getApk() + "/tudao.apk", data).getPath())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    if (mView == null) {
                        return;
                    }
                    mView.downloadSuccess(path);
                }, throwable -> {
                    if (mView == null) {
                        return;
                    }
                    mView.onErro("网络异常");
                });

    }


    /**
     * 将Rxretrofit响应体里面的输入流保存为指定目录指定文件名的file文件
     * retrofit返回的是一个响应体，响应体的内容就是文件，文件通过IO流写入内地
     *
     * @param strurl 文件的保存路径
     * @param body   okhttp3.ResponseBody，retrofit传入的参数，包含了各种http响应信息，此处为文件
     * @return 下载保存的文件file
     */
    public File saveFile(String strurl, ResponseBody body) {
        // A null path returns null without touching the body.
        if (strurl == null) {
            return null;
        }
        InputStream is = null;
        byte[] buf = new byte[4096];
        int len;
        FileOutputStream fos = null;
        File file = null;
        try {
            // An existing file is kept here, but the FileOutputStream opened below truncates it,
            // so a new download overwrites the previous apk.
            file = new File(strurl);
            if (!file.exists()) {
                file.createNewFile();
            }
            body.contentLength();

            is = body.byteStream();
            fos = new FileOutputStream(file);
            // Copies in chunks of up to 4096 bytes until read returns -1; for example, a
            // 10,000-byte body might arrive as reads of 4096, 4096 and 1808.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

        } catch (Exception e) {
            // Any exception while creating or copying makes the method return null, but bytes
            // already written stay on disk.
            e.printStackTrace();
            file = null;
        } finally {
            // Both streams are closed even after a failure. Each close has its own try, so a
            // failing close does not skip the other.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
