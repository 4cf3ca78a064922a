/*
 * Contact page with two rows. Tapping the messaging row copies the shown account text to the
 * clipboard and offers to open the messaging app. Tapping the phone row offers to dial the shown
 * number. Each tap opens a confirmation dialog with code 0 or 1, and the positive-button handler
 * switches on those same codes. When dialing must request CALL_PHONE at runtime, the call is
 * finished in onRequestPermissionsResult.
 */
package com.seltalin.tudao.ui.old.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.seltalin.tudao.R;
import com.seltalin.tudao.util.CommonDialogUtil;
import com.seltalin.tudao.util.TitleUtil;

public class ContactServiceActivity extends BaseActivity implements View.OnClickListener, CommonDialogUtil.CommonDialogInterface {
    /**
     * Request code matched again in onRequestPermissionsResult, so both sides must use this
     * constant.
     */
    private static final int PERMISSION_CALL_PHONE = 1;
    private RelativeLayout rlWeixin;
    private TextView tvWeixin;
    private RelativeLayout rlTelephone;
    private TextView tvTelephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_service);

        init();
    }

    private void init() {
        // titleUtil and commonDialogUtil are not declared here; they come from the base class.
        titleUtil = new TitleUtil(this);
        titleUtil.initForNormal(R.string.contact_service);
        rlWeixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        tvWeixin = (TextView) findViewById(R.id.tv_weixin);
        rlTelephone = (RelativeLayout) findViewById(R.id.rl_telephone);
        tvTelephone = (TextView) findViewById(R.id.tv_telephone);

        rlWeixin.setOnClickListener(this);
        rlTelephone.setOnClickListener(this);
    }

    /**
     * Dismisses and drops any dialog still open before showing a new one, so repeated taps do not
     * stack dialogs.
     */
    private void createShowDialog(int di) {
        if (commonDialogUtil != null) {
            commonDialogUtil.dismissDialog();
            commonDialogUtil = null;
        }
        commonDialogUtil = new CommonDialogUtil(this, this);
        commonDialogUtil.showDialog(di);
    }

    /**
     * Starts the app's launcher activity by explicit component. If the app is not installed,
     * startActivity throws ActivityNotFoundException and a toast asks the user to install it.
     */
    private void openWechat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task rather than on top of this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.please_install_wechat), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dials directly with ACTION_CALL using the number text on screen. Without the permission the
     * system throws SecurityException, which becomes a toast.
     */
    private void callPhone() {
        try {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvTelephone.getText().toString())));
        } catch (SecurityException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.permission_call_phone), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_weixin:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is null; only the copied text is used.
                ClipData clip = ClipData.newPlainText(null, tvWeixin.getText().toString());
                clipboard.setPrimaryClip(clip);//复制到剪贴板
                createShowDialog(0);
                break;
            case R.id.rl_telephone:
                createShowDialog(1);//电话拨打
                break;
        }
    }

    /**
     * Code 0 opens the messaging app. Code 1 places the call, first requesting the permission on
     * Android 6.0 and later if it is not granted yet.
     */
    @Override
    public void onDialogPositiveClicked(int requestCode, Object... o) {
        switch (requestCode) {
            case 0:
                openWechat();
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上动态权限判断
                    int hasCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                    if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {//动态权限检测，申请
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE},//具体需要获取的权限
                                PERMISSION_CALL_PHONE);
                    } else {
                        callPhone();
                    }
                } else {//非动态权限
                    callPhone();
                }
                break;
        }
    }

    @Override
    public void onDialogNegativeClicked(int requestCode, Object... o) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CALL_PHONE:
                // An empty grantResults, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//获取权限
                    callPhone();
                } else {
                    Toast.makeText(this, getString(R.string.permission_call_phone), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // Passed on so the base class still receives the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Dismisses any open dialog before destruction so it does not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        if (commonDialogUtil != null) {
            commonDialogUtil.dismissDialog();
        }
        super.onDestroy();
    }
}
