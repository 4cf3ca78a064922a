/*
 * Shows a single-image poster template: its title, its first preview image, and either the
 * official image and text change counts or the designer name. It relies on data and templateType
 * from the parent's setData. Its start button goes to the parent's onClick, which fetches the
 * resource package and opens production.
 */
package com.seltalin.tudao.ui.old.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TemplateDetailModel;
import com.seltalin.tudao.util.CommonUtil;

import java.util.List;

/**
 * 海报模板详情
 */
@Deprecated
public class PosterDetailFragment extends TemplateDetailFragment {

    private TextView tvTemplateTitle;
    private TextView tvExchangeImage;
    private TextView tvExchangeText;
    private TextView tvAuthor;

    private ImageView iv;

    private RelativeLayout layout_bottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // showData runs right after init, so setData must be called before the view is created;
        // with null data the views stay blank.
        View view = inflater.inflate(R.layout.fragment_poster_detail, null);
        init(view);
        showData();
        return view;
    }

    private void init(View view) {
        tvTemplateTitle = (TextView) view.findViewById(R.id.tv_template_title);
        tvExchangeImage = (TextView) view.findViewById(R.id.tv_img_exchange_count);
        tvExchangeText = (TextView) view.findViewById(R.id.tv_text_exchange_count);
        tvAuthor = (TextView) view.findViewById(R.id.tv_author);
        iv = (ImageView) view.findViewById(R.id.iv_icon);
        btnProduce = (Button) view.findViewById(R.id.btn_start);
        btnProduce.setOnClickListener(this);

        layout_bottom = (RelativeLayout) view.findViewById(R.id.layout_bottom);
    }

    public void showData() {
        if (data == null) {
            return;
        }
        tvTemplateTitle.setText(data.getTitle());

        final List<TemplateDetailModel.PreviewImgModel> previewImages = data
                .getPreviewImages();
        // Only the first preview is loaded; a null or empty list, or a null first entry, leaves iv
        // without an image.
        if (previewImages != null && previewImages.size() > 0 && previewImages
                .get(0) != null) {
            Glide.with(this).load(previewImages.get(0).getPreviewUrl()).placeholder(R
                    .drawable.placeholder_poster).placeholder(R.drawable.placeholder_poster)
                    .dontAnimate().into(iv);

        }

        // 0 means official and shows the counts; any other value shows the designer name instead.
        if (templateType == 0) {
            //官方
            tvExchangeImage.setVisibility(View.VISIBLE);
            tvExchangeText.setVisibility(View.VISIBLE);
            tvAuthor.setVisibility(View.GONE);

            int color = getActivity().getResources().getColor(R.color.custom_fd3e39);

            String imgExchangeContent = getString(R.string.img_exchange_count_hint, data.getModifiableImages());
            // Passes start 6 and end length-3, so the highlighted span relies on the wording of
            // img_exchange_count_hint; a 15-character string gives 6 and 12.
            CommonUtil.changePartFontColor(tvExchangeImage, imgExchangeContent, 6, imgExchangeContent
                    .length() - 3, color);
            String textExchangeHintContent = getString(R.string.text_exchange_count_hint, data
                    .getModifiableTexts());
            // Passes start 3 and end length-7, tied in the same way to text_exchange_count_hint.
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
}
