/*
 * Image layer of the produce page. It draws a bitmap that can be moved, pinch-scaled and rotated
 * by touch, or flipped and turned in 90-degree steps from code. During a gesture the temp values
 * are computed against the last values committed at the previous release. After a handled touch
 * event the view is resized, placed and rotated through its FrameLayout layout params. The release
 * writes the values into the image model and reports them through SeltalinInterface. setData or
 * showPreviewBitmap must run first, since they set the model. In preview mode (viewType nonzero)
 * the bitmap is scaled to the screen width and centered.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.seltalin.tudao.model.ResourceBaseModel;
import com.seltalin.tudao.model.ResourceImageModel;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.ExecutorUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.produce.SeltalinInterface;

/**
 * @ClassName: ResourceImageView
 * @Description: produce页面的资源图层-图片的view
 * 
 */
public class ResourceImageView extends ResourceBaseView {
	// 上一次编辑状态的放大比率
	private float lastScaleRatio = 1f;
	// 上一次的旋转角度
	private float lastDegree;
	/**
	 * Offsets in model units committed at the last release or reset. A one-finger drag adds its
	 * scaled distance to them.
	 */
	private float lastOffsetX;
	private float lastOffsetY;
	/**
	 * Finger spacing and angle taken at the first two-finger move of a drag. Later moves scale and
	 * rotate relative to them.
	 */
	private float originalDistance;
	private float originalDegree;
	/**
	 * Start of the current drag in view pixels, zeroed on release.
	 */
	private float pointX0;
	private float pointY0;
	private float tempDegree; // 手势过程中的临时角度
	private float tempScaleRatio;
	private float tempOffsetX;
	private float tempOffsetY;
	private ResourceImageModel tempModel; // 图层对应的数据对象

	/**
	 * Idle ignores moves, translate follows one finger, and scale tracks two.
	 */
	private final int MODE_IDLE = 0;
	private final int MODE_TRANSLATE = 1;
	private final int MODE_SCALE = 2;
	private int currentMode = MODE_IDLE;

	public ResourceImageView(Context context) {
		super(context);
	}

	public ResourceImageView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public ResourceImageView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	/**
	 * @Description: 垂直翻转图片 boolean
	 */
	public boolean setFlippingVertical() {
		return setFlippingVertical(!tempModel.isFlippingVertical());
	}

	/**
	 * @Description: 设置是否垂直翻转图片 boolean
	 */
	public boolean setFlippingVertical(boolean isFlipping) {
		tempModel.setFlippingVertical(isFlipping);
		invalidate();
		return tempModel.isFlippingVertical();
	}

	/**
	 * @Description: 水平翻转图片 boolean
	 */
	public boolean setFlippingHorizontal() {
		return setFlippingHorizontal(!tempModel.isFlippingHorizontal());
	}

	/**
	 * @Description: 设置是否水平翻转图片 boolean
	 */
	public boolean setFlippingHorizontal(boolean isFlipping) {
		tempModel.setFlippingHorizontal(isFlipping);
		invalidate();
		return tempModel.isFlippingHorizontal();
	}

	/**
	 * @Description: 将图片旋转到下一个90度的整数倍 float
	 */
	public float rotateImg() {
		return rotateImg(tempModel.getDegree(), true);
	}

	/**
	 * @Description: 旋转至degree度，single为true时转到下一个90度的整数倍 float
	 */
	public float rotateImg(float degree, boolean single) {
		if (single) {
			// Steps to the next multiple of 90 after degree, wrapped into 0 to 359. For example,
			// 30 gives 90, 90 gives 180, and 270 gives 0.
			degree = ((int) (degree / 90 + 1) * 90) % 360;
		}
		tempModel.setDegree(degree);
		this.tempDegree = degree;
		this.lastDegree = degree;
		// The view itself is rotated, so onDraw draws the bitmap unrotated.
		setRotation(this.tempDegree);
		invalidate();
		return degree;
	}

	/**
	 * 
	 * @Description: 设置触摸rt返回的容器位置属性
	 */
	public void setTouchAttribute(float[] attributes) {
		LogUtil.e("setTouchAttribute" + attributes.length);
		// Expects degree, scale ratio, offset x and offset y in that order. A shorter array is
		// logged and ignored.
		if (attributes.length < 4) {
			return;
		}
		tempModel.setDegree(attributes[0]);
		tempModel.setScaleRatio(attributes[1]);
		tempModel.setOffsetX(attributes[2]);
		tempModel.setOffsetY(attributes[3]);
		// 更新mData，这样onDraw才能有效
		mData = tempModel;

		tempDegree = attributes[0];
		tempScaleRatio = attributes[1];
		tempOffsetX = attributes[2];
		tempOffsetY = attributes[3];
		// Resets the drag start and makes these values the new baseline, so the next gesture
		// starts from them.
		pointX0 = 0f;
		pointY0 = 0f;
		lastScaleRatio = tempScaleRatio;
		lastDegree = tempDegree;
		lastOffsetX = tempOffsetX;
		lastOffsetY = tempOffsetY;

		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) getLayoutParams();
		// Skipped only when the ratio, width and height are all zero. Otherwise, for example,
		// width 200, ratio 1.5 and scaling 0.5 give 150 px. Margins place the view at (left +
		// offset) times scaling.
		if (tempScaleRatio != 0f || tempModel.getWidth() != 0
				|| tempModel.getHeight() != 0) {
			flp.width = (int) (tempScaleRatio * tempModel.getWidth() * scalingRatioInit);
			flp.height = (int) (tempScaleRatio * tempModel.getHeight() * scalingRatioInit);
		}
		flp.setMargins(
				(int) ((tempModel.getLeft() + tempOffsetX) * scalingRatioInit),
				(int) ((tempModel.getTop() + tempOffsetY) * scalingRatioInit),
				0, 0);
		setLayoutParams(flp);
		setRotation(tempDegree);
		invalidate();

	}

	/**
	 * 按初始放大比例、翻转状态和当前缩放比例绘制图片，预览模式下居中显示
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LogUtil.e("onDraw");
		if (mData == null) {
			return;
		}
		if (bitmap == null) {
			return;
		}

		// setScale resets the matrix on each draw, so the flips and scales below do not pile up
		// across draws.
		matrixDraw.setScale(scalingRatioInit, scalingRatioInit);

		// 是否垂直翻转
		if (tempModel.isFlippingVertical()) {
			// Each flip mirrors about an axis and shifts back by the scaled bitmap size, so the
			// image stays within its original area.
			matrixDraw.postScale(1, -1);
			matrixDraw.postTranslate(0, bitmap.getHeight() * scalingRatioInit);
		}
		// 是否水平翻转
		if (tempModel.isFlippingHorizontal()) {
			matrixDraw.postScale(-1, 1);
			matrixDraw.postTranslate(bitmap.getWidth() * scalingRatioInit, 0);
		}

		// Applied about the origin after the flips. For example, scaling 0.5 with ratio 2 draws
		// the bitmap at its own pixel size.
		matrixDraw.postScale(tempScaleRatio, tempScaleRatio, 0, 0);

		LogUtil.e("postScale");
		// Preview centering uses the bitmap size before tempScaleRatio, which showPreviewBitmap
		// sets to 1.
		if (viewType != 0) {
			LogUtil.e("RES_IMG_VIEW_TYPE_DEFAULT");
			float translateX = (getMeasuredWidth() - bitmap.getWidth()
					* scalingRatioInit) / 2;
			float translateY = (getMeasuredHeight() - bitmap.getHeight()
					* scalingRatioInit) / 2;
			matrixDraw.postTranslate(translateX, translateY);
		}

		LogUtil.e("drawBitmap");
		canvas.drawBitmap(bitmap, matrixDraw, paint);

	}

	/**
	 * 
	 * @Title: showBitmap
	 * @Description: 显示新的图片，并在后台转为Base64保存到数据对象中
	 */
	public void showBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
		// The runnable reads the bitmap field when it runs, not when it is queued.
		ExecutorUtil.getInstance(getContext()).run(new Runnable() {
			
			@Override
			public void run() {
				tempModel.setImage(CommonUtil.bitmapToBase64(ResourceImageView.this.bitmap));
				
			}
		});
	}

	@Override
	public void setData(ResourceBaseModel data, float ratio,
			SeltalinInterface interface1) {
		super.setData(data, ratio, interface1);
		// The cast needs an image model. Loading its transform into both the gesture values and
		// the committed values makes the first gesture start from the saved state.
		this.tempModel = (ResourceImageModel) data;
		tempDegree = tempModel.getDegree();
		tempScaleRatio = tempModel.getScaleRatio();
		tempOffsetX = tempModel.getOffsetX();
		tempOffsetY = tempModel.getOffsetY();
		lastDegree = tempDegree;
		lastScaleRatio = tempScaleRatio;
		lastOffsetX = tempOffsetX;
		lastOffsetY = tempOffsetY;
	}

	/**
	 * 预览类型，非0时按屏幕宽度缩放并居中显示预览图片，为1或2时不响应触摸
	 */
	private int viewType = 0;

	public void showPreviewBitmap(Bitmap bmp, int viewType) {
		this.viewType = viewType;
		// A fresh model replaces any earlier one, so flips and offsets start from its defaults.
		// scalingRatioInit is screen width over bitmap width; for example, 1080 / 540 gives 2.
		mData = new ResourceImageModel();
		tempModel = (ResourceImageModel) mData;
		tempScaleRatio = 1;
		this.bitmap = bmp;
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		scalingRatioInit = wm.getDefaultDisplay().getWidth() * 1.0f
				/ bmp.getWidth();
		invalidate();
	}

	private float getDistance(float x, float y) {
		return (float) Math.sqrt(x * x + y * y);
	}

	private float getDegree(float x, float y, float distance) {
		// Angle of (x, y) from the positive x axis in degrees, with y pointing down. For (0, -5),
		// acos gives 90 and y < 0 turns it into 270.
		float result = (float) Math.toDegrees(Math.acos(x / distance));
		if (y < 0) {
			result = 360 - result;
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Preview types 1 and 2 consume touches without moving anything.
		if (viewType == 2 || viewType == 1) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pointX0 = event.getX();
			pointY0 = event.getY();
			currentMode = MODE_TRANSLATE;

			break;
		case MotionEvent.ACTION_MOVE:
			if (currentMode != MODE_IDLE) {
				// 单点
				if (event.getPointerCount() == 1) {
					if (currentMode == MODE_TRANSLATE) {
						// Dividing by scalingRatioInit turns view pixels into model units. For
						// example, a 30 px drag at scaling 0.5 adds 60 to the offset.
						tempOffsetX = lastOffsetX + (event.getX() - pointX0) / scalingRatioInit;
						tempOffsetY = lastOffsetY + (event.getY() - pointY0) / scalingRatioInit;
					} else {
						// One finger left after a pinch stops the gesture until the next down.
						currentMode = MODE_IDLE;
					}
				} else {
					float x = event.getX(1) - event.getX(0);
					float y = event.getY(1) - event.getY(0);
					// The first two-finger move records the start spacing and angle. Later moves
					// scale by the spacing ratio and add the angle change; for example, 100 px
					// growing to 150 px with a last ratio of 1 gives 1.5.
					if (currentMode == MODE_TRANSLATE) {
						currentMode = MODE_SCALE;
						originalDistance = getDistance(x, y);
						originalDegree = getDegree(x, y, originalDistance);
					} else {
						float endDistance = getDistance(x, y);
						tempScaleRatio = lastScaleRatio * endDistance
								/ originalDistance;
						float endDegree = getDegree(x, y, endDistance);
						tempDegree = lastDegree + endDegree - originalDegree;
					}
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			currentMode = MODE_SCALE;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			if (event.getPointerCount() == 2) {
				currentMode = MODE_IDLE;
			}
			break;
		case MotionEvent.ACTION_UP:
			// The release commits the gesture as the new baseline. The model is updated only when
			// a SeltalinInterface is set, right after that interface is notified.
			lastOffsetX = tempOffsetX;
			lastOffsetY = tempOffsetY;
			lastScaleRatio = tempScaleRatio;
			lastDegree = tempDegree;
			pointX0 = 0f;
			pointY0 = 0f;
			if (mSeltalinInterface != null) {
				mSeltalinInterface.onResViewTouchLeave(this, tempDegree,
						tempScaleRatio, tempOffsetX, tempOffsetY);
				// 产生对象存储到数据model中
				tempModel.setDegree(tempDegree);
				tempModel.setScaleRatio(tempScaleRatio);
				tempModel.setOffsetX(tempOffsetX);
				tempModel.setOffsetY(tempOffsetY);
			}
			break;
		default:
			break;
		}
		// Runs after each event that reaches the switch, so the view follows the gesture live.
		// Assigning mData keeps onDraw drawing from the edited model.
		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) getLayoutParams();
		if (tempScaleRatio != 0f || tempModel.getWidth() != 0
				|| tempModel.getHeight() != 0) {
			flp.width = (int) (tempScaleRatio * tempModel.getWidth() * scalingRatioInit);
			flp.height = (int) (tempScaleRatio * tempModel.getHeight() * scalingRatioInit);
		}
		flp.setMargins(
				(int) ((tempModel.getLeft() + tempOffsetX) * scalingRatioInit),
				(int) ((tempModel.getTop() + tempOffsetY) * scalingRatioInit),
				0, 0);
		setLayoutParams(flp);
		setRotation(tempDegree);
		mData = tempModel;
		invalidate();
		return true;
	}

	public void invala() {
		invalidate();
	}

}
