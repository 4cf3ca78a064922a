/*
 * Sets up Alibaba OSS uploads and starts them. The constructor runs initOSS, which builds an
 * OSSClient from OssConfig's current static values and wraps it, with the bucket and listener, in
 * an OssService. uploadFile then gives that service a UIDisplayer for the caller's activity and
 * starts an asynchronous put. Because credentials are read only inside initOSS, OssConfig must be
 * filled in before construction, or initOSS called again afterwards.
 */
package com.seltalin.tudao.network.oss;

import android.app.Activity;
import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

/**
 * 描述：
 * 1 初始化OSS，需要先实现IUploadFileState这个接口。
 * 2 建立此对象，参数是自己的Context和上面的IUploadFileState
 * 3 调用uploadFile方法进行上传，filePath为本地文件路径，
 * fileName为oss唯一标识，activity是自己当前的上下文。
 */

public class OssHelper {
    //自己的context
    private Context mContext;

    private OssService mOssService;

    private IUploadFileState mListener;

    public OssHelper(Context context, IUploadFileState state) {
        mContext = context;
        // Must follow the mContext assignment, since initOSS passes mContext to the OSSClient.
        initOSS(state);
        mListener = state;
    }

    public void initOSS(IUploadFileState state) {
        //上传文件前需要做一次OSS初始化
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(OssConfig.ACCESS_KEY_ID,
                OssConfig.SECRET_KEY_ID,
                OssConfig.SECURITY_TOKEN);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        OSSClient oss = new OSSClient(mContext, OssConfig.ENDPOINT,
                credentialProvider, conf);

        OSSLog.enableLog();

        // Each call replaces mOssService, so a repeated initOSS drops the earlier service and its
        // client.
        mOssService = new OssService(oss, OssConfig.BUCKET, state);

    }

    /**
     * 上传文件，内部是调用 {@link OssService#asyncPutImage(String, String)} 方法
     */

    public void uploadFile(String filePath, String fileName, Activity activity) {
        // A new displayer is made per upload and replaces any earlier one, so progress goes to the
        // latest activity.
        UIDisplayer displayer = new UIDisplayer(activity);
        //上传图片之前，需要调用setmDisplayer,将activity传入
        mOssService.setmDisplayer(displayer);

        /*
        * filePath是图片在本地的绝对路径，可以理解为图片存在你手机上的路径
        * fileName是上传到服务器后，你的图片在oss服务器的唯一标识，可以理解为文件名
        * */
        mOssService.asyncPutImage(filePath, fileName);
    }

    /**
     * The implementation is handed to OssService at init; the helper itself never calls these
     * methods.
     */
    public interface IUploadFileState {

        public void getUrlPath(String path);

        public void getUrlPathFailed();

        public void getProgress(int progress);
    }
}
