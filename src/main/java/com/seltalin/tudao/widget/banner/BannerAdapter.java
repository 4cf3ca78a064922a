/*
 * Supplies banner pages to a ViewPager from a list of models and a pool of view holders. It loops
 * endlessly when there is more than one model. Each position picks its model and its holder by
 * taking the position modulo the size of each list, so the same holder views are rebound and moved
 * between positions.
 */
package com.seltalin.tudao.widget.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.seltalin.tudao.ui.old.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 指定model和viewholder的viewpager adapter
 */
public class BannerAdapter extends PagerAdapter {

    private List<? extends Object> commonBannerModels;
    private List<? extends BaseViewHolder> commonBannerViewHolders;

    public BannerAdapter(List<? extends Object> commonBannerModels, List<? extends BaseViewHolder> commonBannerViewHolders) {
        this.commonBannerModels = commonBannerModels;
        this.commonBannerViewHolders = commonBannerViewHolders;
    }

    @Override
    public int getCount() {
        // Two or more models give a count of Integer.MAX_VALUE, so the pager can scroll
        // practically forever; zero or one model gives the real size.
        return commonBannerModels.size() > 1 ? Integer.MAX_VALUE : commonBannerModels.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {

        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
        // the existing ones.
        return POSITION_NONE;

    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // With 3 models, position 7 gives model index 1; the holder index uses the holder list's
        // own size.
        final Object model = commonBannerModels.get(position % commonBannerModels.size());
        BaseViewHolder viewHolder = commonBannerViewHolders.get(position % commonBannerViewHolders.size());

        viewHolder.setData(model);
        View view = viewHolder.getRootView();
        // Holder root views are reused across positions, so a view may still sit in an old parent.
        // The view is detached from that parent before it is added here.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        container.addView(view);
        return view;
    }
}
