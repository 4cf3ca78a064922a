/*
 * Floating widget that shows a banner of circular images and can be dragged within a
 * RelativeLayout parent. On its first measure it pins itself to the right edge, halfway down the
 * usable height. During a drag it moves with layout(), and on release it stores the new spot as
 * margins so later layouts keep it. A release within two pixels of the press counts as a tap and
 * calls the click listener instead.
 */
package com.seltalin.tudao.ui.push.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.seltalin.tudao.R;
import com.seltalin.tudao.util.UiUtils;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class PushMoveView extends LinearLayout {

	private XBanner mBanner;
	private Context context;
	private boolean isDrag = true;
	private int width;
	private int height;
	private int maxWidth;
	private int maxHeight;
	private boolean isfirst = true;


	/**
	 * Offset of the finger from the view's origin, taken on ACTION_DOWN so the view does not jump
	 * under the finger while dragging.
	 */
	int[] temp = {0, 0};

	public PushMoveView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private View.OnClickListener mXbannerClickListener;

	public PushMoveView(Context context, View.OnClickListener listener) {
		super(context);
		this.context = context;
		this.mXbannerClickListener = listener;
		initView();
	}

	private void initView() {
		View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_banner, null, false);
		mBanner = inflate.findViewById(R.id.xbanner);
		mBanner.setPointsIsVisible(false);
		initRecyclerViewType();
		initListenner();
		addView(inflate);
	}

	private void initListenner() {
	}

	private void initRecyclerViewType() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		maxWidth = UiUtils.getMaxWidth(context);
		// Usable height is the screen maximum minus the status bar and 60dp. For example, 1920 −
		// 72 − 180 (60dp at 3x density) gives 1668 pixels.
		maxHeight = UiUtils.getMaxHeight(context) - getStatusBarHeight() - UiUtils.dip2px(60);
		// Only the first measure sets the start position. With maxWidth 1080, width 200 and
		// maxHeight 1668, the margins become (880, 834). Later measures skip this, so a dragged
		// position is not reset. The cast requires a RelativeLayout parent.
		if (isfirst) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
			params.setMargins(maxWidth - width, maxHeight / 2, 0, 0);
			setLayoutParams(params);
			isfirst = false;
		}
	}

	public int getStatusBarHeight() {
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return getResources().getDimensionPixelSize(resourceId);
	}


	int startX;
	int startY;
	int left;
	int top;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		LogUtils.e("onTouchEvent");

		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = x;
				startY = y;
				temp[0] = (int) event.getX();
				temp[1] = y - getTop();

				break;
			case MotionEvent.ACTION_MOVE:
				//移动时的坐标位置
				left = x - temp[0];
				top = y - temp[1];
				//禁止移出屏幕
				if (left < 0) {
					left = 0;
				}
				if (top < 0) {
					top = 0;
				}
				// The clamps keep the whole view inside maxWidth by maxHeight. For example, left
				// 950 with width 200 and maxWidth 1080 becomes 880.
				if (left + width > maxWidth) {
					left = maxWidth - width;
				}
				if (top + height > maxHeight) {
					top = maxHeight - height;
				}
				//通过改变layout位置移动到新位置
				layout(left, top, left + width, top + height);
				break;
			case android.view.MotionEvent.ACTION_UP:
				//一些微小的移动是出自本人意料的点击事件
				if (Math.abs(x - startX) <= 2
						&& Math.abs(y - startY) <= 2) {
					if (mXbannerClickListener != null) {
						// The listener receives null as its view argument.
						mXbannerClickListener.onClick(null);
					}
				} else {
					//通过改变margin位置重新定位
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
					params.setMargins(left, top, 0, 0);
					setLayoutParams(params);
				}
				//点击事件和滑动事件互斥
				break;
		}
		// Returning true consumes every event, so the rest of the gesture keeps arriving here
		// after ACTION_DOWN.
		return true;
	}

	public void setBannerData(List<Integer> bannerList) {
		mBanner.setData(bannerList, null);
		mBanner.loadImage(new XBanner.XBannerAdapter() {
			@Override
			public void loadBanner(XBanner banner, Object model, View view, int position) {
				// Each model is a drawable resource id. The same placeholder serves for loading
				// and for failure, and the center-cropped bitmap is wrapped in a circular drawable
				// in setResource.
				Glide.with(getContext())
						.load((Integer) model)
						.asBitmap()
						.placeholder(R.drawable.placeholder_six_lattice)
						.error(R.drawable.placeholder_six_lattice)
						.centerCrop()
						.into(new BitmapImageViewTarget((ImageView) view) {
							@Override
							protected void setResource(Bitmap resource) {
								RoundedBitmapDrawable circularBitmapDrawable =
										RoundedBitmapDrawableFactory.create(PushMoveView.this.getContext().getResources(), resource);
								circularBitmapDrawable.setCircular(true);
								view.setImageDrawable(circularBitmapDrawable);
							}
						});

			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting every event keeps touches away from the banner and its images, so both
		// dragging and tapping are handled by onTouchEvent.
		return true;
	}
}
