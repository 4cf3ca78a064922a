/*
 * Shows the detail screen for one template. onCreate reads the template id, type and thumbnail URL
 * from the launching Intent and sets up the title bar, then getData fetches the detail JSON from
 * an endpoint chosen by the type. A usable response is parsed with Gson into templateDetailModel.
 * That model sets the collect icon and is passed to a NewTemplateDetailFragment added into the
 * frame layout. Tapping the collect icon posts a toggle request, and on a usable reply the icon
 * and the model's saved flag both flip. collect does nothing until a detail load has filled the
 * model.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TemplateDetailModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.fragment.NewTemplateDetailFragment;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.TitleUtil;
import com.seltalin.tudao.widget.RatableImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as "templateId" when loading the detail and as "templateIds" when toggling the collect
     * state.
     */
    private String templateId;
    /**
     * A value of 0 (also the default when the extra is missing) selects the selected-template
     * title and /template/detail. Any other value selects the designer title and
     * /designerTemplate/detail.
     */
    private int templateType;
    private TitleUtil titleUtil;
    /**
     * Stays null until the detail request succeeds, and both setData() and collect() return early
     * while it is null.
     */
    private TemplateDetailModel templateDetailModel;
    private ImageView ivCollect;
    private RatableImageView iv_pic_priew;//模板详情页的首页大图

    private NewTemplateDetailFragment templateFragment;
    /**
     * Passed unchanged to the fragment, and is null if the Intent carried no such extra.
     */
    private String thumbnailImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_detail);
        // init() must run before getData(), because the response callback writes into views that
        // init() looks up.
        init();
        getData();
    }

    private void init() {
        Intent intent = getIntent();
        templateId = intent.getStringExtra("templateId");
        templateType = intent.getIntExtra("templateType", 0);
        thumbnailImgUrl = getIntent().getStringExtra("thumbnailImgUrl");
        titleUtil = new TitleUtil(this);
        if (templateType == 0) {//精选模板
            titleUtil.initForTemplateDetail(R.string.template_detail, false);
        } else {//设计师模版
            titleUtil.initForNormal(R.string.designer_template_detail);
        }
        ivCollect = (ImageView) findViewById(R.id.iv_title_collect);
        ivCollect.setOnClickListener(this);

        iv_pic_priew = (RatableImageView) findViewById(R.id.iv_pic_priew);
    }

    private void getData() {
        // The success path closes this dialog in its finally block, so it closes even when the
        // data is unusable or parsing throws.
        startProgressDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("templateId", templateId);
        RequestParams requestParams = CommonUtil.createRequestParams(params, true);
        String url = "/template/detail";
        if (templateType != 0) {
            url = "/designerTemplate/detail";
        }
        HttpUtil.getInstances(this);
        HttpUtil.get(this, url, requestParams, new MDHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A response that isDataUsable rejects leaves the model null, and no fragment
                    // is added.
                    if (!isDataUsable(response)) return;
                    Gson gson = new Gson();
                    Type type = new TypeToken<TemplateDetailModel>() {
                    }.getType();
                    // Parses the "data" field as a single object, and throws JSONException if that
                    // field is absent.
                    templateDetailModel = gson.fromJson(response.getString("data"), type);
                    // Hides the large preview image once real detail data has arrived.
                    iv_pic_priew.setVisibility(View.GONE);
                    setData();
                    //保存数据
                    saveCache(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {

                super.onFailure(statusCode, headers, errorResponse, throwable);
                stopProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                // When a cached response can be served, the base failure handling is skipped and
                // the method returns at once.
                if (isReadCacheSuccessful()) {
                    return;
                }
                super.onFailure(statusCode, headers, error, errorResponse);
                stopProgressDialog();
            }
        });
    }

    private void setData() {
        if (templateDetailModel == null) return;
        // Makes the icon match the server's saved flag on first load.
        ivCollect.setImageResource(templateDetailModel.isSaved() ? R.drawable.collected_true : R.drawable.collected_false);
        templateFragment = new NewTemplateDetailFragment();
        templateFragment.setData(templateDetailModel, templateType, thumbnailImgUrl);
        // Adds a fresh fragment on each successful load, and onCreate triggers only one load.
        getFragmentManager().beginTransaction().add(R.id.framelayout, templateFragment).commit();

    }

    /**
     * Loads the image at url as a bitmap and sizes the preview view by the image's own aspect
     * ratio, so images of any height are shown in full.
     */
    void setData(String url) {
        if (url == null) return;
        //模板图片高度不一定，按图片宽高比显示大图
        Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                                                       @Override
                                                       public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                           int w = resource.getWidth();
                                                           int h = resource.getHeight();
                                                           // The ratio is height over width, so a 600x900
                                                           // bitmap gives 1.5. A zero width leaves the ratio at
                                                           // 0 instead of dividing by zero.
                                                           float ratio = 0;
                                                           if (w != 0) {
                                                               ratio = h * 1.0f / w;
                                                           }
                                                           iv_pic_priew.setRatio(ratio);
                                                           iv_pic_priew.setImageBitmap(resource);
                                                       }
                                                   }
        );

    }

    /**
     * Requires a loaded model. "operate" is sent as the opposite of the current saved flag, so a
     * saved template sends false, which asks the server to undo the collect.
     */
    private void collect() {
        if (templateDetailModel == null) return;
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("templateIds", templateId);
        params.put("operate", !templateDetailModel.isSaved());
        RequestParams requestParams = CommonUtil.createRequestParams(params, true);
        HttpUtil.getInstances(this);
        HttpUtil.post(this, "/template/saveup", requestParams, new MDHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    if (!isDataUsable(response)) return;
                    // The icon is set from the old flag before the flag is flipped. With
                    // saved=false, the icon becomes collected_true and then saved becomes true, so
                    // swapping these two lines would leave the icon showing the stale state.
                    ivCollect.setImageResource(templateDetailModel.isSaved() ? R.drawable.collected_false : R.drawable.collected_true);
                    templateDetailModel.setSaved(!templateDetailModel.isSaved());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, error, errorResponse);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the collect icon registers this listener in init().
        if (v.getId() == R.id.iv_title_collect) {
            collect();
        }
    }
}
