/*
 * Screen with two tabs, switched by visibility, and two thumbnail sections for templateType 0
 * (poster) and 2 (lattice). Each section is a ViewHolder bound to an included layout. onCreate
 * sends one GET to /designerTemplate/conditionList per type, and each callback hands the parsed
 * SimpleTemplateModel list to the holder for that type. If the JSON-object failure callback runs,
 * a built-in sample list is shown instead. Tapping a thumbnail opens TemplateDetailActivity after
 * a login check, "see more" opens EntryActivity, and the upload button opens PreScanningActivity
 * for logged-in users.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.resource.activity.PreScanningActivity;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.TitleUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CollageAwardActivity extends BaseActivity implements View.OnClickListener {
    private TitleUtil titleUtil;

    private LinearLayout layoutTabMain;
    private TextView tvMain;
    private LinearLayout layoutTabEntry;
    private TextView tvEntry;
    private View layoutMain;
    private View svENtry;
    private View btnUploadEntry;

    private ViewHolder vhPoster;
    private ViewHolder vhLattice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_award);
        init();
        // The two requests run independently and may finish in either order; each callback keeps
        // its own entryType, so it always fills the right section.
        getData(0);
        getData(2);
    }

    private void init() {
        titleUtil = new TitleUtil(this);
        titleUtil.initForNormal(R.string.collage_award_title, false);
        layoutTabMain = (LinearLayout) findViewById(R.id.layout_tab_award_main);
        // Each tab's label is the first child of its tab layout; onClick marks the selected tab by
        // toggling the labels' enabled state.
        tvMain = (TextView) layoutTabMain.getChildAt(0);
        layoutTabEntry = (LinearLayout) findViewById(R.id.layout_tab_award_entry);
        tvEntry = (TextView) layoutTabEntry.getChildAt(0);
        layoutMain = findViewById(R.id.layout_award_main);
        svENtry = findViewById(R.id.sv_award_entry);
        btnUploadEntry = findViewById(R.id.btn_upload_entry);
        // These entry types must match the templateType values requested by getData, because the
        // callbacks pick the holder by that value.
        vhPoster = new ViewHolder(R.id.layout_entry_poster, 0);
        vhLattice = new ViewHolder(R.id.layout_entry_lattice, 2);

        layoutTabMain.setOnClickListener(this);
        layoutTabEntry.setOnClickListener(this);
        btnUploadEntry.setOnClickListener(this);
    }

    private void getData(final int entryType) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // Asks for the first page, with up to six templates per page.
        treeMap.put("templateType", entryType);
        treeMap.put("pageNum",0);
        treeMap.put("pageSize",6);
        RequestParams params = CommonUtil.createRequestParams(treeMap);
        HttpUtil.getInstances(this);
        HttpUtil.get(this, "/designerTemplate/conditionList", params, new MDHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responses) {
                try {
                    if (!isDataUsable(responses)) return;
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SimpleTemplateModel>>() {}.getType();
                    // The "data" field is parsed as a JSON array of SimpleTemplateModel. For types
                    // other than 0 and 2 the list is parsed but not shown.
                    List<SimpleTemplateModel> simpleModels = gson.fromJson(responses.getString("data"), type);
                    switch (entryType) {
                        case 0:
                            vhPoster.setData(simpleModels);
                            break;
                        case 2:
                            vhLattice.setData(simpleModels);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorToken) {
                // The String-body overload above only calls the superclass, so the sample fallback
                // runs only from this JSON-object overload.
                super.onFailure(statusCode, headers, throwable, errorToken);
                // 请求失败时展示固定的示例数据
                try {
                    // A fixed response in the same shape as the server's; both sections get the
                    // same sample items.
                    String backStr="{\"code\":\"200\",\"data\":[{\"thumbnailsUrl\":\"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522142731972&di=2db3b63e96e0e8d0aec5b2c2c582c2fc&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3Db14b2a11bb51f819e5280b0ab3cc2f81%2Fa8ec8a13632762d07f5a0885abec08fa513dc6a0.jpg\",\"templateId\":\"20180302150030962260633470959817\",\"title\":\"时尚女装\",\"likes\":100,\"usageCount\":200},{\"thumbnailsUrl\":\"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1522142731972&di=2db3b63e96e0e8d0aec5b2c2c582c2fc&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3Db14b2a11bb51f819e5280b0ab3cc2f81%2Fa8ec8a13632762d07f5a0885abec08fa513dc6a0.jpg\",\"templateId\":\"20180302150133628665641929713710\",\"title\":\"精选热卖\",\"likes\":100,\"usageCount\":200}],\"msg\":\"操作成功\"}";
                    JSONObject backJson=new JSONObject(backStr);
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SimpleTemplateModel>>() {}.getType();
                    List<SimpleTemplateModel> simpleModels = gson.fromJson(backJson.getString("data"), type);
                    switch (entryType) {
                        case 0:
                            vhPoster.setData(simpleModels);
                            break;
                        case 2:
                            vhLattice.setData(simpleModels);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Binds one section: its type label, its "see more" link, and the ImageViews of two row
     * layouts collected in row order, so list position i maps to the i-th icon.
     */
    private class ViewHolder implements View.OnClickListener {
        int entryType;

        View rootView;
        View tvSeeMore;
        List<ImageView> iconList;


        ViewHolder(int resourceId, int entryType) {
            this.entryType = entryType;

            rootView = CollageAwardActivity.this.findViewById(resourceId);
            // If the id isn't found in this layout, the constructor returns here and leaves the
            // other fields unset.
            if (rootView == null) {
                return;
            }
            TextView tvType = (TextView) rootView.findViewById(R.id.item_tv_type);
            switch (entryType) {
                case 0:
                    tvType.setText(R.string.poster);
                    break;
                case 2:
                    tvType.setText(R.string.lattices);
                    break;
                case 1:
                    tvType.setText(R.string.detail);
                    break;
                default: break;
            }
            tvSeeMore = rootView.findViewById(R.id.item_tv_see_more);
            tvSeeMore.setOnClickListener(this);

            iconList = new ArrayList<>();
            LinearLayout layoutIcons = (LinearLayout) rootView.findViewById(R.id.layout_item_entry_row_1);
            // Every child of each row is cast to ImageView, so the rows must contain only
            // ImageViews.
            for (int i = 0; i < layoutIcons.getChildCount(); i++) {
                View icon = layoutIcons.getChildAt(i);
                iconList.add((ImageView) icon);
            }
            layoutIcons = (LinearLayout) rootView.findViewById(R.id.layout_item_entry_row_2);
            for (int i = 0; i < layoutIcons.getChildCount(); i++) {
                View icon = layoutIcons.getChildAt(i);
                iconList.add((ImageView) icon);
            }
        }

        /**
         * A null list is treated as empty, which hides the whole section. Icons beyond the list
         * length become INVISIBLE, so they keep their space, and models beyond the icon count are
         * ignored. For example, 2 models and 6 icons show icons 0 and 1 and hide icons 2 to 5.
         */
        void setData(List<SimpleTemplateModel> simpleModels) {
            if (simpleModels == null) {
                simpleModels = new ArrayList<>();
            }
            rootView.setVisibility(simpleModels.size() > 0 ? View.VISIBLE : View.GONE);

            for (int i = 0; i < iconList.size(); i++) {
                ImageView iv = iconList.get(i);
                iv.setTag(null);
                if (i >= simpleModels.size()) {
                    iv.setVisibility(View.INVISIBLE);
                    continue;
                }
                iv.setVisibility(View.VISIBLE);
                Glide.with(CollageAwardActivity.this).load(simpleModels.get(i).getThumbnailsUrl())
                        .placeholder(R.drawable.placeholder_poster)
                        .error(R.drawable.placeholder_poster)
                        .dontAnimate()
                        .centerCrop()
                        .into(iv);
                // onClick reads the model from this tag; the tag is cleared first on every icon,
                // so icons without a model are ignored by onClick.
                iv.setTag(simpleModels.get(i));
                iv.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View view) {
            // "See more" passes this section's entryType to EntryActivity.
            if (view == tvSeeMore) {
                Intent intent = new Intent();
                intent.putExtra("entryType", entryType);
                BaseActivity.startFrom(CollageAwardActivity.this, EntryActivity.class, intent);
            } else if (view.getTag() != null) {
                // 是简模模型,去到详情,而不是进入编辑;
                if( BaseActivity.checkLogined(CollageAwardActivity.this)) {
                    Intent intent = new Intent();
                    SimpleTemplateModel selModel = (SimpleTemplateModel) view.getTag();
                    intent.putExtra("templateId", selModel.getTemplateId());
                    // The detail screen is always sent templateType 1, whichever section the
                    // thumbnail came from.
                    intent.putExtra("templateType",1);
                    intent.putExtra("thumbnailImgUrl", selModel.getThumbnailsUrl());
                    startFrom(CollageAwardActivity.this, TemplateDetailActivity.class, intent);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Selecting a tab enables its label, disables the other label, and makes only the matching
        // content view visible.
        switch (v.getId()) {
            case R.id.layout_tab_award_main:
                tvMain.setEnabled(true);
                tvEntry.setEnabled(false);
                layoutMain.setVisibility(View.VISIBLE);
                svENtry.setVisibility(View.GONE);
                break;
            case R.id.layout_tab_award_entry:
                tvMain.setEnabled(false);
                tvEntry.setEnabled(true);
                layoutMain.setVisibility(View.GONE);
                svENtry.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_upload_entry:
                // The same login gate applies here: upload opens only when a token is stored, and
                // otherwise the login screen is started.
                if( BaseActivity.checkLogined(CollageAwardActivity.this)) {
                    startFrom(CollageAwardActivity.this, PreScanningActivity.class, null);
                }
                break;
        }
    }
}
