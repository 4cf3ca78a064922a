/*
 * Shows the bitmap held in NewProduceActivity.bitmapPreview and saves it through a broadcast round
 * trip. The save button shows a progress dialog and sends "savePreview"; a receiver for
 * "savePreviewFinish" closes the dialog and then either opens CompleteActivity and finishes or
 * shows a failure toast. The receiver is registered in init and unregistered in onDestroy.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.ResourceImageView;

/**
 * 新建任务中，生成的预览图的预览界面
 */

public class PreviewActivity extends BaseActivity implements View.OnClickListener {
    private ResourceImageView riv;

    private BroadcastReceiver saveFinishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        init();
        showData();
    }

    private void init() {
        View ivBack = findViewById(R.id.iv_back);
        View ivSave = findViewById(R.id.iv_save);
        ivBack.setOnClickListener(this);
        ivSave.setOnClickListener(this);

        riv = findViewById(R.id.riv);

        // The null check allows only one registration per instance, which matches the single
        // unregister in onDestroy.
        if (saveFinishReceiver == null) {
            saveFinishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    stopProgressDialog();
                    boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
                    if (isSuccess) {
                        // The finish broadcast's own intent is handed to startFrom, so any extras
                        // the saver put in it go along with it.
                        startFrom(PreviewActivity.this, CompleteActivity.class, intent);
                        finish();
                    } else {
                        Toast.makeText(PreviewActivity.this, R.string.save_preview_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            };

            IntentFilter filter = new IntentFilter("savePreviewFinish");
            // RECEIVER_NOT_EXPORTED exists from API 33 on and limits delivery to broadcasts from
            // this app; older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(saveFinishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(saveFinishReceiver, filter);
            }
        }
    }

    private void showData() {
        // With no stored preview bitmap, the image view is left empty.
        if (NewProduceActivity.bitmapPreview == null) {
            return;
        }
        riv.showPreviewBitmap(NewProduceActivity.bitmapPreview, 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                // In this screen the dialog is closed only by the receiver's stopProgressDialog,
                // so it stays up until "savePreviewFinish" arrives.
                startProgressDialog();
                sendBroadcast(new Intent("savePreview"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (saveFinishReceiver != null) {
            unregisterReceiver(saveFinishReceiver);
        }
        super.onDestroy();
    }
}
