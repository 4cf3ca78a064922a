/*
 * A rounded image view whose height can follow its width. When a positive ratio is set and the
 * width is exact, onMeasure forces the height to width times ratio. In all other cases measuring
 * is left unchanged.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 可按宽的百分比设置高度的 ImageView
 *
 */
public class RatableImageView extends RoundedImageView {
	/** 百分比 */
	private float ratio = 0.0f;

	public RatableImageView(Context context) {
		super(context);
	}

	public RatableImageView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public RatableImageView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	/**
	 * 获取该控件宽的百分比, 以计算合适的高度
	 */
	public float getRatio() {
		return ratio;
	}

	/**
	 * 设置该控件宽的百分比, 以计算合适的高度
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int newHeightSpec = heightMeasureSpec;
		if (ratio > 0) {
			int measureMode = MeasureSpec.getMode(widthMeasureSpec);
			// Only an exact width is scaled. For example, 400 px wide with ratio 0.75 gives an
			// exact height of 300 px (the int cast truncates). With a wrap or at-most width, the
			// parent's height spec passes through.
			if (measureMode == MeasureSpec.EXACTLY) {
				int height = (int)(MeasureSpec.getSize(widthMeasureSpec) * ratio);
				newHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(widthMeasureSpec, newHeightSpec);
	}
}
