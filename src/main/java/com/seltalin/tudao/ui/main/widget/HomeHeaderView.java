package com.seltalin.tudao.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.CommonBannerModel;
import com.seltalin.tudao.ui.old.viewholder.CommonBannerViewHolder;
import com.seltalin.tudao.widget.banner.CustomLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner header above the template grid: an auto-scrolling pager of banner images with an indicator row.
 */
public class HomeHeaderView extends CustomLinearLayout {

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(List<CommonBannerModel> banners) {
        // The pager keeps three pages alive and reuses holder views by position, so at least four holders.
        List<CommonBannerViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < Math.max(banners.size(), 4); i++) {
            holders.add(new CommonBannerViewHolder(getContext(), R.layout.item_home_header_banner, R.drawable.placeholder_poster));
        }
        initViewpager(getContext(), banners, holders, R.layout.item_home_header_indicator);
    }
}
