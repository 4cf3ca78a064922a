/*
 * Top overlay of the editing page. It routes touches to the image or text layer under the finger
 * and draws dashed frames over layers. On a down event it asks its ResourceViewInterface for a
 * text layer first and an image layer second, then forwards the rest of the gesture to that layer
 * while blocking the parent from intercepting. A release within 200 ms of the down reports the
 * layer to the interface as selected. On the first draw that has current data it frames every text
 * of that data; afterwards it frames the touched layer while showSelectedRect is set.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.seltalin.tudao.model.ResourceBaseModel;

/**
 * 作品编辑页面的最上层View
 * 
 * 
 */
public class ResourceGridlineView extends ResourceBaseView {

	private ResourceViewInterface resourceViewInterface;
	private long downTimeStamp = 0L;// 按下时的时间戳
	private ResourceImageView touchingImgView;// 正被触摸的图层
	private ResourceTextView touchTextView;// 正在被触摸的文字View
	/**
	 * Set on each down that finds a layer and cleared by clearSelectResView. While false, the
	 * touched layer's frame is not drawn.
	 */
	private boolean showSelectedRect = false;
	private Paint paintStroke = null;
	/**
	 * When false, every touch is consumed and nothing is routed.
	 */
	private boolean isTouchEnable = true;
	/**
	 * Cleared after the first draw that has current data, so the all-text frames appear once.
	 */
	boolean isDrawAllTextRect = true;

	public ResourceGridlineView(Context context) {
		super(context);
	}

	public ResourceGridlineView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public ResourceGridlineView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public void setResourceViewInterface(
			ResourceViewInterface resourceViewInterface) {
		this.resourceViewInterface = resourceViewInterface;
	}

	public void setTouchEnable(boolean enable) {
		isTouchEnable = enable;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawSelectedResModel(canvas);
	}

	/**
	 * mSeltalinInterface must be set through setData before the first draw. If an image and a text
	 * are both held, the image's frame is drawn.
	 */
	private void drawSelectedResModel(Canvas canvas) {
		// 首次绘制时显示出所有文本的外框
		if (isDrawAllTextRect && mSeltalinInterface.getCurrentData() != null) {
			for (ResourceBaseModel rm : mSeltalinInterface.getCurrentData()
					.getTexts()) {
				drawRect(rm, canvas);
			}
			isDrawAllTextRect = false;
		}

		if (!showSelectedRect) {
			return;
		}

		ResourceBaseModel rm = null;
		if (touchingImgView != null) {
			rm = touchingImgView.getData();
		} else if (touchTextView != null) {
			rm = touchTextView.getData();
		}
		drawRect(rm, canvas);
	}

	private void drawRect(ResourceBaseModel rm, Canvas canvas) {
		if (rm == null) {
			return;
		}
		if (paintStroke == null) {
			paintStroke = new Paint();
			paintStroke.setAntiAlias(true);
			paintStroke.setStyle(Paint.Style.STROKE);
			paintStroke.setColor(0xFFFFDC00);
			paintStroke.setStrokeWidth(2);
			DashPathEffect dash = new DashPathEffect(new float[] { 12, 6 }, 0);
			paintStroke.setPathEffect(dash);
		}

		// Frame geometry in view pixels: position is model left/top plus offset, size is model
		// size times scale ratio, and both are multiplied by scalingRatioInit. For example, left
		// 10 and offset 5 at scaling 2 give x 30; width 50, scale 1.5 and scaling 2 give 150.
		float left = (rm.getLeft() + rm.getOffsetX()) * scalingRatioInit;
		float top = (rm.getTop() + rm.getOffsetY()) * scalingRatioInit;
		// A zero scale ratio is written back into the model as 1, so the frame does not collapse
		// to nothing.
		if (rm.getScaleRatio() == 0) {
			rm.setScaleRatio(1);
		}
		float width = rm.getWidth() * rm.getScaleRatio()
				* scalingRatioInit;
		float height = rm.getHeight() * rm.getScaleRatio()
				* scalingRatioInit;

		// 以外框中心为原点旋转后绘制
		canvas.save();
		// Rotating about the frame center matches layers turned by setRotation, whose default
		// pivot is the view center.
		canvas.translate(left + width / 2, top + height / 2);
		canvas.rotate(rm.getDegree());
		canvas.drawRect(new RectF(-width / 2, -height / 2,
				width / 2, height / 2), paintStroke);
		canvas.restore();
	}

	/**
	 * Drops both touched layers and hides the frame. The redraw is skipped when no image is held
	 * and no frame is shown.
	 */
	public void clearSelectResView() {
		if (touchingImgView == null && !showSelectedRect) {
			return;
		}
		touchingImgView = null;
		touchTextView = null;
		showSelectedRect = false;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true still consumes the gesture, so it does not reach views below.
		if (!isTouchEnable) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Text layers take priority: an image is looked up only when no text is under the
			// point.
			if (resourceViewInterface != null) {
				touchTextView = resourceViewInterface.isPointAtText(
						event.getX(), event.getY());
				touchingImgView = null;
			}
			if (touchTextView == null && resourceViewInterface != null) {
				touchingImgView = resourceViewInterface.isPointAtImg(
						event.getX(), event.getY());
				// Empty spot: the parent may intercept again, and the gesture is consumed with
				// nothing held.
				if (touchingImgView == null) {
					getParent().requestDisallowInterceptTouchEvent(false);
					return true;
				}
				showSelectedRect = true;
				downTimeStamp = System.currentTimeMillis();
				getParent().requestDisallowInterceptTouchEvent(true);
				// From here the parent cannot intercept the gesture. The down event is forwarded
				// so the layer can record its start point.
				return touchingImgView.onTouchEvent(event);
			}
			showSelectedRect = true;
			downTimeStamp = System.currentTimeMillis();
			getParent().requestDisallowInterceptTouchEvent(true);
			return touchTextView.onTouchEvent(event);

		// Moves and pointer releases go to the held layer, the image before the text.
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_POINTER_UP:
			if (touchingImgView != null) {
				return touchingImgView.onTouchEvent(event);
			}
			if (touchTextView != null) {
				return touchTextView.onTouchEvent(event);
			}
			break;
		case MotionEvent.ACTION_UP:
			// 只在点按时（按下弹起的时间间隔小于200ms）才选中并显示选中框
			if (touchingImgView != null) {
				// For example, a down at 1000 ms and an up at 1150 ms is a tap and selects the
				// layer, while an up at 1250 ms only ends the drag. Either way the layer receives
				// the up event so it can commit its new state.
				if (System.currentTimeMillis() - downTimeStamp < 200) {
					if (resourceViewInterface != null) {
						resourceViewInterface
								.onSelectedImgView(touchingImgView);
					}
					showSelectedRect = true;
				}
				touchingImgView.onTouchEvent(event);
				invalidate();
			}
			if (touchTextView != null) {
				if (System.currentTimeMillis() - downTimeStamp < 200) {
					if (resourceViewInterface != null) {
						resourceViewInterface
								.onSelectedTextView(touchTextView);
					}
					showSelectedRect = true;
				}
				touchTextView.onTouchEvent(event);
				invalidate();

			}
			// Lets the parent intercept touches again once the gesture ends.
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Set through setResourceViewInterface. The lookups take the touch point in view coordinates,
	 * and a null result is treated as nothing under the point.
	 */
	public interface ResourceViewInterface {

		/**
		 * 
		 * @Description: 点击事件触发时 返回正被点击的ResourceImageView
		 * @return ResourceImageView
		 * 
		 */
		ResourceImageView isPointAtImg(float x, float y);

		/**
		 * 
		 * @Description: 点击事件触发时 返回正被点击的TextView
		 * @return ResourceTextView
		 * 
		 */
		ResourceTextView isPointAtText(float x, float y);

		void onSelectedImgView(ResourceBaseView view);

		void onSelectedTextView(ResourceTextView view);

	}

}
