/*
 * Lets the user crop a picture named by a "uri" extra and upload the crop as the new avatar. init
 * decodes the image through the content resolver, falls back to the default head drawable if that
 * fails, and puts the result in the CropImageView. On confirm, the crop is resized to 300x300 and
 * JPEG-compressed with lower quality on each pass until it is no larger than 300 KB. It is then
 * posted Base64-encoded to /user/updateHeaderImage. On a usable response the returned headImage is
 * saved, an UpdateMineEvent is posted on EventBus, and the screen closes.
 */
package com.seltalin.tudao.ui.old.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.seltalin.tudao.R;
import com.seltalin.tudao.event.UpdateMineEvent;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ClippingPictureActivity extends BaseActivity implements View.OnClickListener {

    private Uri photoUri;
    private CropImageView crvOperationPicture;      // cropper裁剪
    private TextView tvCancel;                      // 取消
    private TextView tvOomplete;                    // 完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipping_picture);
        // The launching intent must carry a "uri" string extra.
        photoUri = Uri.parse(getIntent().getExtras().getString("uri"));
        init();
    }

    private void init() {
        crvOperationPicture = (CropImageView) findViewById(R.id.crv_operation_picture);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvOomplete = (TextView) findViewById(R.id.tv_complete);

        tvCancel.setOnClickListener(this);
        tvOomplete.setOnClickListener(this);

        Bitmap bitmap = null;
        InputStream in = null;
        // Any failure to open or decode the image leaves bitmap null. The finally block closes the
        // stream and then substitutes the default avatar, so the cropper always receives an image.
        try {
            in = getContentResolver().openInputStream(photoUri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 读取失败时使用默认头像
            if (null == bitmap) {
                bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.personal_center_personal_head);
            }
            crvOperationPicture.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_complete:
                // If the cropper returns null, updateHeaderImage shows the failure toast and sends
                // no request.
                updateHeaderImage(crvOperationPicture.getCroppedImage());
                break;
            default:
                break;
        }
    }

    /**
     * 修改头像
     * @param bitmap 裁剪后的图片
     */
    private void updateHeaderImage(Bitmap bitmap) {
        if (null == bitmap) {
            Toast.makeText(this, R.string.update_header_image_fail, Toast.LENGTH_SHORT).show();
            return ;
        }
        HttpUtil.getInstances(this);
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // The 300 passed here is the size ceiling in KB.
        treeMap.put("headImage", getHeadImage(bitmap, 300));
        HttpUtil.post(this, "/user/updateHeaderImage", CommonUtil.createRequestParams(treeMap, true), new MDHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responses) {
                try {
                    // If isDataUsable rejects the response, the method returns before saving
                    // anything or closing the screen.
                    if (!isDataUsable(responses)) return;
                    Toast.makeText(ClippingPictureActivity.this, responses.getString("msg"), Toast.LENGTH_SHORT).show();
                    // 成功，保存到本地sp
                    JSONObject jsonObject = responses.getJSONObject("data");
                    // The value is saved before the event is posted, so subscribers that read
                    // "headImage" from preferences already see the new value.
                    PreferenceUtil.saveString("headImage", jsonObject.getString("headImage"));
                    EventBus.getDefault().post(new UpdateMineEvent());
                    ClippingPictureActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ClippingPictureActivity.this, R.string.update_header_image_fail, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorToken) {
                super.onFailure(statusCode, headers, throwable, errorToken);
            }
        });
    }

    /**
     * 得到用户头像字符串(对图片进行压缩,直到图片大小小于maxsize为止)
     *
     * @param bitmap  图片
     * @param maxSize 最大KB
     * @return 压缩后头像的Base64字符串
     */
    private String getHeadImage(Bitmap bitmap, double maxSize) {
        int quality = 100;
        String headImageStr = null;
        try {
            Bitmap bitmap2 = FileUtil.resizeBitmap(bitmap, 300, 300);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap2.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Integer division truncates to whole KB before the value widens to double. For
            // example, 307,199 bytes gives 299, which is under 300, so the loop stops.
            double size_kb = baos.toByteArray().length / 1024;
            // Each pass lowers the quality by a step chosen from the current size and recompresses
            // the same 300x300 bitmap. reset() discards the previous attempt, so the stream holds
            // only the latest one. For example, 820 KB at quality 100 gives a step of 40, so the
            // next pass uses quality 60.
            while (size_kb > maxSize) {
                int option = getOptions((int) size_kb);
                baos.reset();
                quality -= option;
                bitmap2.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                size_kb = baos.toByteArray().length / 1024;
            }
            // NO_WRAP keeps the Base64 text free of line breaks. Any exception during resize or
            // compression makes the method return null.
            headImageStr = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headImageStr;
    }

    /**
     * 获取压缩比
     *
     * @param size_kb 图片kb
     * @return 质量每次降低的值
     */
    private static int getOptions(int size_kb) {
        // Bigger images get bigger quality steps. The comparisons are strict, so 501 KB gives 20
        // but exactly 500 KB gives 10.
        int option;
        if (size_kb > 1000) {
            option = 60;
        } else if (size_kb > 750) {
            option = 40;
        } else if (size_kb > 500) {
            option = 20;
        } else {
            option = 10;
        }
        return option;
    }

}
