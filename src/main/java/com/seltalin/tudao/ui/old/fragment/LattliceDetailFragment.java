/*
 * Inflates a nine-grid template detail layout and keeps its line container and image view. It can
 * size that container and load one image into the view with Glide. Clicks go to the parent class's
 * onClick.
 */
package com.seltalin.tudao.ui.old.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;

/**
 * 九宫格模板详情
 */
@Deprecated
public class LattliceDetailFragment extends TemplateDetailFragment {

    private LinearLayout layoutHorizontalLine;
    private ImageView iv;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lattlice_detail, null);
        init();

        return view;
    }

    private void init() {
        layoutHorizontalLine = (LinearLayout) view.findViewById(R.id.layout_horizontal_line);
        iv = (ImageView) view.findViewById(R.id.iv_icon);
    }

    /**
     * Uses integer division of i by 3 as the weight sum and shows the first ((i/3)-1)*2+1
     * children, hiding the rest. For i=9 that is weight 3 and children 0 to 4, for i=6 weight 2
     * and children 0 to 2, and for i=3 or 4 weight 1 and child 0 only.
     */
    private void setData(int i, String path) {
        layoutHorizontalLine.setWeightSum(i / 3);

        for (int j = 0; j < layoutHorizontalLine.getChildCount(); j++) {
            if (j < ((i / 3) - 1) * 2 + 1) {
                layoutHorizontalLine.getChildAt(j).setVisibility(View.VISIBLE);
            } else {
                layoutHorizontalLine.getChildAt(j).setVisibility(View.GONE);
            }
        }

        Glide.with(this).load(path).placeholder(R.drawable.placeholder_nine_lattice).error(R
                .drawable.placeholder_nine_lattice).dontAnimate().into(iv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
