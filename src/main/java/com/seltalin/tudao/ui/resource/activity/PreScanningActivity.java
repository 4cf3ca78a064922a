/*
 * Logs the user in by scanning a QR code. Tapping the scan icon asks for camera permission where
 * the platform needs a runtime grant, then opens ScanningActivity for a result. The returned text
 * is parsed as JSON, and its "id" goes to the presenter's getQrcodeLogin. The presenter answers
 * through getQrcodeLoginSuccess, which shows a toast and closes the screen, or through onErro,
 * which shows the message.
 */
package com.seltalin.tudao.ui.resource.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.model.LoginCodeResult;
import com.seltalin.tudao.ui.resource.contract.PreScanningContract;
import com.seltalin.tudao.ui.resource.presenter.PreScanningPresenter;
import com.seltalin.tudao.util.ToastUtils;

import org.json.JSONObject;

/**
 * 功能说明 : 预扫描二维码页面
 */
public class PreScanningActivity extends BaseActivity<PreScanningContract.View, PreScanningPresenter> implements PreScanningContract.View {
    private LoginCodeResult mCodeResult;
    /**
     * Matches the scanner's reply in onActivityResult; the permission request uses a separate
     * code, 1000.
     */
    private int REQUEST_CODE = 1;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pre_scanning;
    }

    @Override
    protected PreScanningPresenter bindPresenter() {
        return new PreScanningPresenter();
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }


    /**
     * Opens the scanner for a result with no extras; the reply arrives in onActivityResult under
     * REQUEST_CODE.
     */
    private void startScanning() {
        startForResult(this, ScanningActivity.class, REQUEST_CODE, null);
    }

    @OnClick(R.id.iv_scan)
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_scan) {
            // Runtime camera permission exists only from Android 6.0 (API 23); on older versions
            // the install-time grant is enough, so scanning starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The request code 1000 must match the check in onRequestPermissionsResult, or
                    // the grant would never start the scan.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 1000);
                } else {
                    startScanning();
                }
            } else {
                startScanning();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1000) {
            // Only the first result is checked because a single permission was requested; an empty
            // array, as from a cancelled request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanning();
            } else {
                Toast.makeText(this, R.string.permission_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, for example when the scanner is closed with back, is ignored.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 2 means the scan failed and 1 means it succeeded; any other value is
            // ignored.
            if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, R.string.scanning_failed, Toast.LENGTH_LONG).show();
            } else if (bundle.getInt("result_type") == 1) {
                try {
                    // The scanned text must be a JSON object with an "id" string; content that is
                    // not JSON or has no id throws, and the error toast is shown instead.
                    String content = bundle.getString("result_string");
                    JSONObject jsonObject = new JSONObject(content);
                    mPresenter.getQrcodeLogin(jsonObject.getString("id"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.error_qrcode, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Error callback from the presenter; the message is shown as it is given.
     */
    @Override
    public void onErro(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getQrcodeLoginSuccess() {
        ToastUtils.toastShort(R.string.Login_Success);
        finish();
    }
}
