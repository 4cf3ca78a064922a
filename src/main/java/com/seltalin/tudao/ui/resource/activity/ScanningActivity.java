/*
 * Hosts the zxing CaptureFragment with a custom scanning layout and handles its decode callbacks.
 * A decoded string is routed by the launching intent's "data" extra. For "equipment" it is read
 * first as a JSON EquipmentCodeResult and, when that throws, as an http address whose
 * equipmentCode and cameraNo query parameters are used; a found code opens EquipmentEditActivity
 * with the forwarded companyId. Any other caller gets the raw text back through setResult, and
 * every decode outcome ends with finish().
 */
package com.seltalin.tudao.ui.resource.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.model.EquipmentCodeResult;
import com.seltalin.tudao.ui.equipment.activity.EquipmentEditActivity;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 *  扫一扫，用于TuDao扫描识别
 */
public class ScanningActivity extends FragmentActivity implements CodeUtils.AnalyzeCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);

        CaptureFragment fragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(fragment, R.layout.fragment_custom_scanning);
        // Without this the fragment's decode results would not reach onAnalyzeSuccess or
        // onAnalyzeFailed.
        fragment.setAnalyzeCallback(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, fragment).commit();
    }

    /**
     * 二维码解析回调函数
     *
     * @param result 解析返回的数据
     */
    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        Log.e("test", "------------>" + result);
        // Equipment mode needs the extra to equal "equipment" exactly; a missing extra falls to
        // the plain result branch.
        if (getIntent().getStringExtra("data") != null && getIntent().getStringExtra
                ("data").equals("equipment")) {

            try {
                // Text that Gson can't read as an EquipmentCodeResult object throws here and is
                // handled by the catch block below.
                EquipmentCodeResult equipmentCodeResult = new Gson().fromJson(result, EquipmentCodeResult
                        .class);
                if (equipmentCodeResult != null) {
                    Intent returnIntent = new Intent();
                    LogUtil.e(getIntent().getStringExtra("companyId"));
                    returnIntent.putExtra("equipmentCode", equipmentCodeResult
                            .getEquipmentCode());
                    returnIntent.putExtra("companyId", getIntent().getStringExtra
                            ("companyId"));
                    BaseActivity.startFrom(this, EquipmentEditActivity.class, returnIntent);
                    // Finishing right after the launch keeps the scanner off the back stack.
                    finish();
                } else {
                    // Nothing is launched and no result is set, so a caller waiting for a result
                    // gets RESULT_CANCELED.
                    finish();
                }
            } catch (Exception e) {
                // Fallback for addresses: a query of equipmentCode=A1&cameraNo=3 yields "A1" and
                // "3", and a missing cameraNo is passed on as null.
                if (result.contains("http")) {
                    Uri uri = Uri.parse(result);
                    String equipmentCode = uri.getQueryParameter("equipmentCode");
                    String cameraNo = uri.getQueryParameter("cameraNo");
                    if (!StringUtils.isEmpty
                            (equipmentCode)) {
                        Intent returnIntent = new Intent();
                        LogUtil.e(getIntent().getStringExtra("companyId"));
                        returnIntent.putExtra("equipmentCode", equipmentCode);
                        returnIntent.putExtra("cameraNo", cameraNo);
                        returnIntent.putExtra("companyId", getIntent().getStringExtra
                                ("companyId"));
                        BaseActivity.startFrom(this, EquipmentEditActivity.class, returnIntent);
                        finish();
                    } else {
                        // An address without a non-empty equipmentCode gets the same message as
                        // text that is neither JSON nor an address.
                        ToastUtils.toastShort(getString(R.string.Not_qr_code));
                        finish();
                    }
                }else {
                    ToastUtils.toastShort(getString(R.string.Not_qr_code));
                    finish();
                }
            }
        } else {
            // Callers outside equipment mode get result_type 1 with the decoded text in
            // result_string.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onAnalyzeFailed() {
        // Failure also returns RESULT_OK, so callers tell it from success by result_type 2 and an
        // empty result_string; this holds in equipment mode too, where no edit screen opens.
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 2);
        bundle.putString("result_string", "");
        resultIntent.putExtras(bundle);
        this.setResult(RESULT_OK, resultIntent);
        finish();
    }
}
