/*
 * Shows a template's title, credit line and preview images, either as one full-size poster or as a
 * 3, 4, 6 or 9 cell grid, and starts production once the resource package URL is fetched. The
 * caller must pass data through setData before the view is created: onCreateView binds the views
 * and then calls showData, which does nothing while data is null. Grid and poster image views are
 * gathered into ivIconList in display order. That order decides which preview URL each view loads
 * and which index a tap sends to the full-screen preview. The start button requests the package
 * URL, records the template in local history and opens the production screen with the grid code,
 * package URL and thumbnail.
 */
package com.seltalin.tudao.ui.old.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TemplateDetailModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.old.activity.LatticePreviewActivity;
import com.seltalin.tudao.ui.old.activity.NewProduceActivity;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.widget.RatableImageView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增模板预览
 */
public class NewTemplateDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Template being shown; read by showData, showPreviewImg, getResData and onClick.
     */
    protected TemplateDetailModel data;
    protected Button btnProduce;

    private LinearLayout layoutLatticePreview;
    private LinearLayout layoutRow0;
    private LinearLayout layoutRow1;
    private LinearLayout layoutRow2;

    private View svPosterPreview;

    private TextView tvTemplateTitle;
    private TextView tvExchangeImage;
    private TextView tvExchangeText;
    private TextView tvAuthor;

    private RelativeLayout layout_bottom;

    /**
     * Image views that receive preview URLs, view i loading preview i; cleared and rebuilt on each
     * showPreviewImg call.
     */
    private List<RatableImageView> ivIconList = new ArrayList<>();

    /**
     * 0 shows the official change counts and any other value shows the designer name, while
     * getResData picks the designer endpoint only for 1.
     */
    protected int templateType;

    /**
     * Not shown here; passed on unchanged to the production screen as an extra.
     */
    private String thumbnailImgUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_detail_new, null);
        init(view);
        showData();
        return view;
    }

    public void setData(TemplateDetailModel data, int templateType, String thumbnailImgUrl) {
        this.data = data;
        this.templateType = templateType;
        this.thumbnailImgUrl = thumbnailImgUrl;
    }

    private RelativeLayout rl_front;
    /**
     * Runs the delayed tasks that first show and later hide rl_front.
     */
    Handler handler = new Handler();
    private void init(View view) {
        tvTemplateTitle = (TextView) view.findViewById(R.id.tv_template_title);
        tvExchangeImage = (TextView) view.findViewById(R.id.tv_img_exchange_count);
        tvExchangeText = (TextView) view.findViewById(R.id.tv_text_exchange_count);
        tvAuthor = (TextView) view.findViewById(R.id.tv_author);
        svPosterPreview = view.findViewById(R.id.sv);

        layoutLatticePreview = (LinearLayout) view.findViewById(R.id.layout_lattice_preview);
        // Rows are taken by position, so the lattice container must keep the three rows as its
        // first three children.
        layoutRow0 = (LinearLayout) layoutLatticePreview.getChildAt(0);
        layoutRow1 = (LinearLayout) layoutLatticePreview.getChildAt(1);
        layoutRow2 = (LinearLayout) layoutLatticePreview.getChildAt(2);

        btnProduce = (Button) view.findViewById(R.id.btn_start);
        btnProduce.setOnClickListener(this);

        rl_front = (RelativeLayout) view.findViewById(R.id.rl_front);
        layout_bottom = (RelativeLayout) view.findViewById(R.id.layout_bottom);
    }

    /**
     * Shows the rl_front overlay and hides it again 1800 ms later through handler.
     */
    private void showservice() {
        rl_front.setVisibility(View.VISIBLE);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                rl_front.setVisibility(View.GONE);
            }
        };
        handler.postDelayed(runnable, 1800);
    }

    public void showData() {
        if (data == null) {
            return;
        }
        tvTemplateTitle.setText(data.getTitle());
        showPreviewImg();
        if (templateType == 0) {
            //官方
            tvExchangeImage.setVisibility(View.VISIBLE);
            tvExchangeText.setVisibility(View.VISIBLE);
            tvAuthor.setVisibility(View.GONE);

            int color = getActivity().getResources().getColor(R.color.custom_fd3e39);

            String imgExchangeContent = getString(R.string.img_exchange_count_hint, data.getModifiableImages());
            // Passes start 6 and end length-3 of the formatted string, so the colored span depends
            // on the wording of img_exchange_count_hint; a 20-character result gives 6 and 17.
            CommonUtil.changePartFontColor(tvExchangeImage, imgExchangeContent, 6, imgExchangeContent
                    .length() - 3, color);
            String textExchangeHintContent = getString(R.string.text_exchange_count_hint, data
                    .getModifiableTexts());
            // Same pattern with start 3 and end length-7, tied to the wording of
            // text_exchange_count_hint.
            CommonUtil.changePartFontColor(tvExchangeText, textExchangeHintContent, 3, textExchangeHintContent
                    .length() - 7, color);

        } else {
            //设计师
            tvExchangeImage.setVisibility(View.GONE);
            tvExchangeText.setVisibility(View.GONE);
            tvAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText(data.getDesignerName());
        }
    }

    private void showPreviewImg() {
        ArrayList<TemplateDetailModel.PreviewImgModel> previewImgs = data.getPreviewImages();

        // With no previews nothing is laid out, no image loads and the overlay in showservice is
        // never scheduled.
        if (previewImgs == null || previewImgs.size() == 0) {
            return;
        }

        ivIconList.clear();

        //九宫格 or 海报
        if (previewImgs.size() == 1) {
            //海报
            if (previewImgs.get(0) == null) {
                return;
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout
                    .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            svPosterPreview.setLayoutParams(lp);
            // Returning true consumes every touch, so the poster view neither scrolls nor passes
            // touches on.
            svPosterPreview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            layout_bottom.setVisibility(View.GONE);

            svPosterPreview.setVisibility(View.VISIBLE);

            // In the poster case this single view is the only entry in ivIconList, so it loads
            // preview 0.
            final RatableImageView iv = (RatableImageView) svPosterPreview.findViewById(R.id.iv_icon);

            ivIconList.add(iv);
        } else {
            //九宫格
            layoutLatticePreview.setVisibility(View.VISIBLE);

            // Only counts 3, 4, 6 and 9 fill any row. For another count, such as 5, ivIconList
            // stays empty and no image loads, though the grid container is still shown. Rows are
            // filled top to bottom so list order matches preview order: with 4 previews, row0
            // takes previews 0 and 1 and row1 takes 2 and 3.
            switch (previewImgs.size()) {
                case 3:
                    addPreviewIV(layoutRow0, 3);
                    break;
                case 4:
                    addPreviewIV(layoutRow0, 2);
                    addPreviewIV(layoutRow1, 2);
                    break;
                case 6:
                    addPreviewIV(layoutRow0, 3);
                    addPreviewIV(layoutRow1, 3);
                    break;
                case 9:
                    addPreviewIV(layoutRow0, 3);
                    addPreviewIV(layoutRow1, 3);
                    addPreviewIV(layoutRow2, 3);
                    break;
            }

        }

        // The bound is the number of image views, not of previews; for 6 previews both are 6.
        for (int i = 0; i < ivIconList.size(); i++) {
            RatableImageView iv = ivIconList.get(i);
            // Clears any earlier tag before Glide binds the view, then stores the index afterwards
            // so onClick can read it back as an Integer.
            iv.setTag(null);

            Glide.with(this).load(previewImgs.get(i).getPreviewUrl()).placeholder(R.drawable.placeholder_poster)
                    .placeholder(R.drawable.placeholder_poster).dontAnimate().into(iv);
            iv.setTag(i);

            iv.setOnClickListener(this);
        }


        // Schedules showservice 800 ms after the previews are set, so the overlay appears then and
        // disappears about 2600 ms after this call.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showservice();
            }
        };
        handler.postDelayed(runnable, 800);

    }

    /**
     * Shows the row and its first num children at a 1:1 ratio and appends them to ivIconList;
     * later children are hidden. Every child must be a RatableImageView or the cast fails. For
     * num=2, children 0 and 1 are shown and any from index 2 on are hidden.
     */
    private void addPreviewIV(LinearLayout git, int num) {
        git.setVisibility(View.VISIBLE);

        for (int i = 0; i < git.getChildCount(); i++) {
            RatableImageView iv = (RatableImageView) git.getChildAt(i);

            if (i <= num - 1) {
                iv.setRatio(1.0f);
                iv.setVisibility(View.VISIBLE);
                ivIconList.add(iv);
            } else {
                iv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取制作模板使用的资源包
     */
    private void getResData() {
        // A TreeMap keeps the request parameters sorted by key when they are handed to
        // createRequestParams.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("templateId", data.getTemplateId());

        RequestParams rps = CommonUtil.createRequestParams(params, true);
        // Called ahead of HttpUtil.get; its return value is not used.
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
                    // Stops without navigating when isDataUsable rejects the response.
                    if (!isDataUsable(response)) {
                        return;
                    }
                    LogUtil.e(response.toString());
                    // A missing data object or packageUrl throws JSONException, caught below, so
                    // no history is saved and the production screen does not open.
                    String packageUrl = response.getJSONObject("data").getString("packageUrl");

                    ArrayList<TemplateDetailModel.PreviewImgModel> previewImgs = data
                            .getPreviewImages();
                    // History is saved only when the first preview exists, using its URL as the
                    // image.
                    if (previewImgs != null && previewImgs.size() > 0 && previewImgs.get(0) != null) {
                        String previewUrl = previewImgs.get(0).getPreviewUrl();
                        DBHelper.getInstance(getActivity()).saveTemplateHistory(data.getTemplateId(),
                                previewUrl, templateType);
                    }

                    Intent intent = new Intent();

                    // Maps grid size to a lattice code: 3 to 1, 4 to 2, 6 to 3 and 9 to 4. A
                    // poster (one preview), any other count or a null list gives 0.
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
                    // The template id is also used as the resource directory name.
                    intent.putExtra("resDirName", data.getTemplateId());
                    intent.putExtra("packageUrl", packageUrl);
                    intent.putExtra("thumbnailImgUrl", thumbnailImgUrl);

                    BaseActivity.startFrom(getActivity(), NewProduceActivity.class, intent);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                getResData();
                break;
            // Any other clicked view is a preview image whose tag holds the index set in
            // showPreviewImg. The full preview list and that index go to the preview screen.
            default:
                Intent intent = new Intent();
                intent.putExtra("images", data.getPreviewImages());
                intent.putExtra("viewIndex", ((Integer) v.getTag()).intValue());
                BaseActivity.startFrom(getActivity(), LatticePreviewActivity.class, intent);
                break;
        }
    }
}
