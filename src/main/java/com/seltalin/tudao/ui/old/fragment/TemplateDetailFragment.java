/*
 * Base class for the older template detail screens: it holds the template and its type, and on a
 * start-button click it asks the server for the template's resource package URL and opens the
 * production screen. Subclasses inflate their own layouts, bind btnProduce to this listener and
 * read data and templateType set through setData. The request goes to the designer endpoint for
 * type 1 and to the general template endpoint otherwise. On a usable response the template is
 * saved to local history and its preview count is turned into a lattice code.
 */
package com.seltalin.tudao.ui.old.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TemplateDetailModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.old.activity.NewProduceActivity;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板详情
 */
@Deprecated
public class TemplateDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by setData and dereferenced by getResData, so it must be non-null before the start
     * button is clicked.
     */
    protected TemplateDetailModel data;

    /**
     * Assigned by subclasses, which also register this fragment as its click listener.
     */
    protected Button btnProduce;

    protected int templateType;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setData(TemplateDetailModel data, int templateType) {
        this.data = data;
        this.templateType = templateType;
    }

    /**
     * 获取制作模板使用的资源包
     */
    private void getResData() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("templateId", data.getTemplateId());

        RequestParams rps = CommonUtil.createRequestParams(params, true);
        HttpUtil.getInstances(getActivity());

        String url = null;
        if (templateType == 1) {
            url = "/designerTemplate/packageUrl";
        } else {
            url = "/template/packageUrl";
        }

        HttpUtil.get(getActivity(), url, rps, new MDHttpResponseHandler(getActivity()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (!isDataUsable(response)) {
                        return;
                    }

                    // A missing data object or packageUrl throws JSONException, caught below,
                    // which skips both history and navigation.
                    String packageUrl = response.getJSONObject("data").getString("packageUrl");

                    ArrayList<TemplateDetailModel.PreviewImgModel> previewImgs = data
                            .getPreviewImages();
                    if (previewImgs != null && previewImgs.size() > 0 && previewImgs.get(0) != null) {
                        String previewUrl = previewImgs.get(0).getPreviewUrl();
                        DBHelper.getInstance(getActivity()).saveTemplateHistory(data.getTemplateId(),
                                previewUrl, templateType);
                    }

                    Intent intent = new Intent();

                    // 3 previews map to 1, 4 to 2, 6 to 3 and 9 to 4; any other count or a null
                    // list leaves 0.
                    int latticeType = 0;
                    if (previewImgs != null) {
                        switch (previewImgs.size()) {
                            case 3:
                                latticeType = 1;
                                break;
                            case 4:
                                latticeType = 2;
                                break;
                            case 6:
                                latticeType = 3;
                                break;
                            case 9:
                                latticeType = 4;
                                break;
                        }
                    }

                    intent.putExtra("latticeType", latticeType);
                    // The template id also serves as the resource directory name; no
                    // thumbnailImgUrl extra is sent here.
                    intent.putExtra("resDirName", data.getTemplateId());
                    intent.putExtra("packageUrl", packageUrl);

                    BaseActivity.startFrom(getActivity(), NewProduceActivity.class, intent);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the start button is handled; other ids do nothing.
        switch (v.getId()) {
            case R.id.btn_start:
                getResData();
                break;
        }
    }
}
