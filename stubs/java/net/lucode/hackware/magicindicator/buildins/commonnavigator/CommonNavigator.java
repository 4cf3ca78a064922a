// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator...commonnavigator): a scrolling row of the adapter's titles with its indicator under the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private final FrameLayout mContent;
    private final LinearLayout mTitles;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        mContent = new FrameLayout(context);
        mTitles = new LinearLayout(context);
        mContent.addView(mTitles, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        scroll.addView(mContent, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(scroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                build();
            }
        });
        build();
    }

    private void build() {
        mTitles.removeAllViews();
        if (mIndicator != null) {
            mContent.removeView((View) mIndicator);
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mTitles.addView((View) mAdapter.getTitleView(getContext(), i), LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // A null indicator fails in addView, whereas the library simply leaves it out.
        mContent.addView((View) mIndicator, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        onPageSelected(Math.min(mSelected, Math.max(mAdapter.getCount() - 1, 0)));
    }

    /**
     * Only recolours the titles and moves the indicator. Unlike the library, the row is not
     * scrolled to bring the selected title into view.
     */
    public void onPageSelected(int position) {
        mSelected = position;
        int count = mTitles.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                ((IPagerTitleView) mTitles.getChildAt(i)).onSelected(i, count);
            } else {
                ((IPagerTitleView) mTitles.getChildAt(i)).onDeselected(i, count);
            }
        }
        mIndicator.onTitleSelected(mTitles.getChildAt(position));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Title positions are known only after layout.
        if (mIndicator != null) {
            mIndicator.onTitleSelected(mTitles.getChildAt(mSelected));
        }
    }
}
