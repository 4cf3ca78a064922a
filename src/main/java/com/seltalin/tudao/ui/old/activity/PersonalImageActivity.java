/*
 * Displays the stored head image in a zoomable PhotoView and lets the user replace it through a
 * popup offering camera or gallery. The popup callbacks check the camera or storage permission,
 * request it when missing, and then start the capture or pick activity. A successful result
 * forwards the image URI to ClippingPictureActivity and closes this screen. photoUri holds the
 * camera output target across that round trip and is saved in instance state, so it survives
 * recreation. Back, from the key or the title button, sets result code 401 and finishes.
 */
package com.seltalin.tudao.ui.old.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ReplaceHeadPWUtil;
import com.seltalin.tudao.util.TitleUtil;

import uk.co.senab.photoview.PhotoView;

public class PersonalImageActivity extends BaseActivity  implements View.OnClickListener
        , ReplaceHeadPWUtil.DialogPersonalImageInterface{

    private PhotoView pvHeadPortrait;
    private ReplaceHeadPWUtil replaceHeadPWUtil;
    private Uri photoUri;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_image);
        // Restored because the activity can be recreated while the camera is open, and the 501
        // result branch needs the URI it created.
        if (savedInstanceState != null)
            photoUri = savedInstanceState.getParcelable("photoUri");

        init();
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }



    /**
     *   初始化
     */
    private void init(){
        titleUtil = new TitleUtil(this);
        titleUtil.initForPersonalImage(R.string.personal_image);
        pvHeadPortrait = (PhotoView) findViewById(R.id.pv_head_portrait);
        titleUtil.setClickListener(R.id.iv_title_back, this);
        titleUtil.setClickListener(R.id.iv_title_more, this);
        // The same headImage preference is re-read when request 5 returns, so the shown image
        // follows the stored value.
        setHeadPortrait(PreferenceUtil.getString("headImage"));

    }


    /**
     * 设置头像
     * @param imageURL             图片地址
     */
    private void setHeadPortrait(String imageURL){
        // The launcher icon shows while loading and whenever the load fails.
        Glide.with(this).load(imageURL).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).
                dontAnimate().into(pvHeadPortrait);
    }




    /**
     * 申请相机权限
     */
    private void requestCameraPermission() {
        // Below API 23, permissions are granted at install, so the camera opens directly. Request
        // code 1000 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
            } else
                openCamera();
        } else
            openCamera();
    }




    /**
     *  申请相册权限
     */
    private void requestAlbumPermission() {
        // The write-storage permission is used as the gate for the gallery picker. Request code
        // 2000 routes the user's answer back to openAlbum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2000);
            } else {
                openAlbum();
            }
        } else
            openAlbum();
    }



    /**
     *    打开照相机
     */
    private void openCamera(){
        try {
            // The target URI is stored before launching, because the capture result does not
            // return it. Any failure while creating the URI or starting the camera only shows a
            // toast.
            photoUri =  FileUtil.createUri(this);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 501);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.open_camera_fail, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     *    打开相册
     */
    private void openAlbum(){
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 502);
    }



    /**
     *    设置返回码
     */
    private void setResult(){
        // Every exit path, whether the back key or the title button, reports 401 to the caller.
        setResult(401);
        finish();
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_back:
                setResult();
                break;
            case R.id.iv_title_more:
                // Created on first tap and reused for later taps.
                if (replaceHeadPWUtil == null)
                    replaceHeadPWUtil = new ReplaceHeadPWUtil();
                replaceHeadPWUtil.showPW(this, v, R.layout.popwindow_personal_image, this);
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 501:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(this, ClippingPictureActivity.class);
                    // The captured image is read from photoUri, since the camera wrote to that
                    // target.
                    intent.putExtra("uri", photoUri.toString());
                    startActivity(intent);
                    finish();
                } break;
            case 502:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Intent intent = new Intent(this, ClippingPictureActivity.class);
                    // The picker returns the chosen image's URI in the result intent, so no stored
                    // URI is needed.
                    intent.putExtra("uri", data.getData().toString());
                    startActivity(intent);
                    finish();
                } break;
            case 5:
                // The image is reloaded only when request 5 ends with code 503 and a non-empty
                // stored address exists.
                if (resultCode == 503 && !TextUtils.isEmpty(PreferenceUtil.getString("headImage")))
                    setHeadPortrait(PreferenceUtil.getString("headImage"));
                break;
        }
    }


    @Override
    public void onPhotograph() {
        requestCameraPermission();
    }


    @Override
    public void onSelectAlbum() {
        requestAlbumPermission();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 1000:
                // An empty grantResults, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openCamera();
                else
                    Toast.makeText(this, R.string.permission_camera, Toast.LENGTH_SHORT).show();
                break;
            case 2000:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openAlbum();
                else
                    Toast.makeText(this, R.string.permission_album, Toast.LENGTH_SHORT).show();
        }
        // Passed on to the superclass after this screen's own codes are handled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is consumed so setResult runs in place of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            setResult();
            return true;
        }else
            return false;
    }



    @Override
    protected void onDestroy() {
        // Closes the BaseActivity dialog, if one was created, before the window is destroyed.
        if (commonDialogUtil != null)
            commonDialogUtil.dismissDialog();
        super.onDestroy();
    }
}
