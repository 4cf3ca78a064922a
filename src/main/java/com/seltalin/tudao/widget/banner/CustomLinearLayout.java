/*
 * Hosts an AutoCarouselViewPager banner with an optional row of CheckBox indicators and reports
 * horizontal swipe intent to an OnSideTouchedListener. initViewpager inflates the banner layout
 * into this view unless refresh mode is set, builds the indicators, then attaches a BannerAdapter
 * and picks the start position. The pager calls refreshIndicatorStatus as pages change, which
 * rebuilds the indicators with the current slot checked. setScroll and setCanSlideByTouch act only
 * once the pager exists.
 */
package com.seltalin.tudao.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.viewholder.BaseViewHolder;
import com.seltalin.tudao.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomLinearLayout extends LinearLayout implements AutoCarouselViewPager.RefreshViewStatus {

    private AutoCarouselViewPager viewPager;

    private LinearLayout homePageIndicatorLl;

    private boolean needIndicator;
    private int indicatorLayoutResId;

    private List<? extends Object> dataList = new ArrayList<>();
    private List<? extends BaseViewHolder> viewHolderList = new ArrayList<>();
    private BannerAdapter mainBannerAdapter;
    /**
     * Holds the start item chosen by initViewPager for two or more items; it is not updated as the
     * pager moves.
     */
    private int currentPosition;

    private float downX;
    private float downY;
    private OnSideTouchedListener onSideTouchedListener;

    /**
     * When true, initViewpager reuses the pager and indicator row that are already inflated
     * instead of inflating the layout again.
     */
    private boolean isOnRefresh;
    private Context context;

    /**
     * When set, the offscreen page limit rises to 2 and the start item shifts forward by one.
     */
    private boolean isPlural;

    public CustomLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public void initViewpager(Context context, List<? extends Object> data, List<? extends BaseViewHolder> viewHolders, int indicatorLayoutId) {

        // The short form turns indicators on, uses single-page mode and falls back to the default
        // banner layout.
        initViewpager(context, data, viewHolders, true, indicatorLayoutId, false, R.layout.include_banner);
    }

    public void initViewpager(Context context, List<? extends Object> data, List<? extends BaseViewHolder> viewHolders,
                              boolean needIndicator, int indicatorResId, boolean isPlural, int layoutID) {
        this.context = context;
        this.dataList = data;
        this.viewHolderList = viewHolders;
        this.needIndicator = needIndicator;
        this.isPlural = isPlural;

        // Inflation attaches the layout to this view; refresh mode skips it so repeated calls
        // reuse the existing pager.
        if (!isOnRefresh) {
            initView(context, isPlural, layoutID);
        }

        if (needIndicator) {
            indicatorLayoutResId = indicatorResId;
            // The indicators start with the first one checked.
            initIndicator(0, data.size());
        }

        initViewPager(data.size());

    }

    private void initView(Context context, boolean isPlural, int layoutID) {
        View view = LayoutInflater.from(context).inflate(layoutID, this);
        viewPager = (AutoCarouselViewPager) view.findViewById(R.id.acvp_banner);
        if (isPlural) {
            viewPager.setOffscreenPageLimit(2);
        }
        // Sizes the pager to the measured height of the first holder's root view; this is skipped
        // when there is no data.
        if (dataList.size() > 0)
            viewPager.getLayoutParams().height = CommonUtil.getMeasureHeight(viewHolderList.get(0).getRootView());


        homePageIndicatorLl = (LinearLayout) findViewById(R.id.layout_indicator);
        // Registers this view as the pager's RefreshViewStatus, so page changes rebuild the
        // indicators.
        viewPager.initRefreshViewStatus(this);
    }

    public void setOnSideTouchedListener(OnSideTouchedListener onSideTouchedListener) {
        this.onSideTouchedListener = onSideTouchedListener;
    }

    private void initIndicator(int pos, int size) {
        if (homePageIndicatorLl == null) {
            return;
        }
        // Indicators are rebuilt from scratch on each call; with zero or one item the row is
        // hidden because there is nothing to page through.
        homePageIndicatorLl.removeAllViews();
        if (size <= 1) {
            homePageIndicatorLl.setVisibility(GONE);
            return;
        }
        homePageIndicatorLl.setVisibility(VISIBLE);
        LayoutInflater inflate = LayoutInflater.from(context);
        for (int i = 0; i < size; i++) {
            CheckBox radioButton = (CheckBox) inflate.inflate(indicatorLayoutResId, homePageIndicatorLl, false);
            int width = i == pos ? R.dimen.distance_29px : R.dimen.distance_18px;
            width = getResources().getDimensionPixelSize(width);
            // Only the indicator at pos is checked; how the checked state looks comes from the
            // inflated indicator layout.
            radioButton.setChecked(i == pos);
            homePageIndicatorLl.addView(radioButton);
        }

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void initViewPager(int size) {

        mainBannerAdapter = new BannerAdapter(dataList, viewHolderList);
        viewPager.setAdapter(mainBannerAdapter);
        mainBannerAdapter.notifyDataSetChanged();
        switch (size) {

            case 0:

                viewPager.setVisibility(GONE);
                viewPager.setCanAutoScroll(false);
                break;
            case 1:

                viewPager.setVisibility(VISIBLE);
                viewPager.setCanAutoScroll(false);

                break;

            default:// viewPager轮播,从中间开始轮播

                viewPager.setVisibility(VISIBLE);

                // Starts near the middle of the huge virtual range, at a multiple of the item
                // count, so the user can also scroll back a long way. With 3 items,
                // Integer.MAX_VALUE / 2 is 1073741823 and its remainder mod 3 is 0, so the start
                // is 1073741823, or 1073741824 in plural mode.
                currentPosition = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % dataList.size() + (isPlural ? 1 : 0);

                viewPager.setCurrentItem(currentPosition);
                viewPager.setCanAutoScroll(true);
                viewPager.start();

                break;
        }
    }

    private void refreshViewStatus(int currentPos) {
        if (needIndicator) {
            if(dataList.size() > 0) {
                // Maps the virtual pager position back to a data index: 1073741824 with 3 items
                // gives 1.
                initIndicator(currentPos % dataList.size(), dataList.size());
            }
        }
    }

    @Override
    public void refreshIndicatorStatus(int currentPos) {

        refreshViewStatus(currentPos);
    }

    public void setScroll(boolean isScroll) {
        if (viewPager == null) {
            return;
        }

        viewPager.setCanAutoScroll(isScroll);

        if (isScroll) {
            viewPager.start();
        } else {
            viewPager.stop();
        }

    }

    public void setIsRefresh(boolean refreshable) {

        this.isOnRefresh = refreshable;
    }

    public void setCanSlideByTouch(boolean canSlide) {
        if (viewPager != null)
            viewPager.setCanSlideByTouch(canSlide);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float moveX;
        float moveY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                if (onSideTouchedListener != null) {
                    onSideTouchedListener.needPassPagerTouch(true);
                    onSideTouchedListener.needPassLVTouch(true);
                    downX = event.getX();
                    downY = event.getY();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal and vertical distance from the point where the finger went down.
                moveX = Math.abs(event.getX() - downX);
                moveY = Math.abs(event.getY() - downY);

                if (onSideTouchedListener != null) {
                    // Flags a horizontal gesture while horizontal travel is at least half the
                    // vertical: 40px across against 70px down counts, since 40 >= 35.
                    onSideTouchedListener.needPassLVTouch(moveX >= moveY / 2);
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (onSideTouchedListener != null) {


                    onSideTouchedListener.needPassPagerTouch(false);
                    onSideTouchedListener.needPassLVTouch(false);


                    // A swipe of more than 50 pixels to the left advances one page, and more than
                    // 50 to the right goes back one; smaller moves change nothing. The down point
                    // is recorded only when a listener is set, so this check runs only then.
                    float dx = event.getX() - downX;


                    if (dx < -50) {

                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else if (dx > 50) {

                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    }
                }
                break;
        }
        // Returning true consumes the whole gesture, so this view keeps receiving move and up
        // events after the down.
        return true;
    }


    /**
     * Tells the host whether to pass pager and list touches along. Both flags are true on down,
     * the list flag follows the gesture direction on move, and both are false on up or cancel.
     */
    public interface OnSideTouchedListener {
        void needPassPagerTouch(boolean needToPass);

        void needPassLVTouch(boolean needToPass);
    }
}
