/*
 * Runs a take-photo or pick-photo flow through activity results, optionally followed by a system
 * crop, and hands the final file and URI to a listener. takePhoto or selectPhoto starts the flow,
 * and the host activity must forward onActivityResult to attachToActivityForResult. mOutputFile
 * carries the target file from launch to result.
 */
package com.seltalin.tudao.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class LQRPhotoSelectUtils {

    private static final String AUTHORITY = "com.seltalin.tudao.fileprovider";
    /**
     * These request codes must not clash with the host activity's other requests, since results
     * are matched on them alone.
     */
    private static final int REQ_TAKE_PHOTO = 10001;
    private static final int REQ_SELECT_PHOTO = 10002;
    private static final int REQ_CROP = 10003;

    private final Activity mActivity;
    private final PhotoSelectListener mListener;
    private final boolean mShouldCrop;
    /**
     * Held only in memory; takePhoto and crop each overwrite it with a new timestamped file.
     */
    private File mOutputFile;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
        mShouldCrop = shouldCrop;
    }

    private File newFile() {
        File dir = mActivity.getExternalFilesDir("camera");
        return new File(dir != null ? dir : mActivity.getFilesDir(), System.currentTimeMillis() + ".jpg");
    }

    public void takePhoto() {
        mOutputFile = newFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes into a FileProvider URI, and the grant flags let it read and write
        // that file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity, AUTHORITY, mOutputFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    private void crop(Uri source) {
        mOutputFile = newFile();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity, AUTHORITY, mOutputFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQ_CROP);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                Uri photoUri = FileProvider.getUriForFile(mActivity, AUTHORITY, mOutputFile);
                if (mShouldCrop) {
                    crop(photoUri);
                } else {
                    // Without crop, the listener gets a plain file URI, not the content URI.
                    mListener.onFinish(mOutputFile, Uri.fromFile(mOutputFile));
                }
                break;
            case REQ_SELECT_PHOTO:
                if (data == null || data.getData() == null) {
                    return;
                }
                if (mShouldCrop) {
                    crop(data.getData());
                } else {
                    // The file path comes from the MediaStore DATA column, while the content URI
                    // is passed on unchanged.
                    mListener.onFinish(new File(FileUtil.getImagePath(data.getData())), data.getData());
                }
                break;
            case REQ_CROP:
                // mOutputFile now names the crop output set in crop, not the original photo.
                mListener.onFinish(mOutputFile, Uri.fromFile(mOutputFile));
                break;
        }
    }

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }
}
