/*
 * Uploads one local file under an object key and turns the SDK's progress, success and failure
 * callbacks into IUploadFileState calls that run through the UIDisplayer. setmDisplayer must be
 * called before asyncPutImage.
 */
package com.seltalin.tudao.network.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Puts a local file into the bucket and reports progress, the object's URL or failure to the
 * upload state, on the displayer's UI thread.
 */
public class OssService {

    private final OSS mOss;
    private final String mBucket;
    private final OssHelper.IUploadFileState mState;
    private UIDisplayer mDisplayer;

    public OssService(OSS oss, String bucket, OssHelper.IUploadFileState state) {
        mOss = oss;
        mBucket = bucket;
        mState = state;
    }

    public void setmDisplayer(UIDisplayer displayer) {
        mDisplayer = displayer;
    }

    public void asyncPutImage(String object, String localFile) {
        // Read once per upload, so a later setmDisplayer does not redirect the callbacks of an
        // upload that has already started.
        UIDisplayer displayer = mDisplayer;
        PutObjectRequest put = new PutObjectRequest(mBucket, object, localFile);
        // Progress is a whole percent: 512 of 2048 bytes gives 51200 / 2048 = 25. The multiply is
        // done in long, so large files do not overflow before the division.
        put.setProgressCallback((request, currentSize, totalSize) ->
                displayer.post(() -> mState.getProgress((int) (currentSize * 100 / totalSize))));
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is built from the bucket and key only, once the put has succeeded.
                String url = mOss.presignPublicObjectURL(mBucket, object);
                displayer.post(() -> mState.getUrlPath(url));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                displayer.post(mState::getUrlPathFailed);
            }
        });
    }
}
