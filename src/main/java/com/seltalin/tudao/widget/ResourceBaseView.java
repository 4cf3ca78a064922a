/*
 * Base class for the layer views of the produce page. It holds the layer's model, the
 * SeltalinInterface callback and the global initial scale that subclasses multiply model
 * coordinates by. The first onDraw lazily creates the matrix, the paint and the stored canvas, so
 * subclasses can use them after calling super.onDraw. setData stores the model and, for an image
 * model, decodes its image string into the bitmap before redrawing.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seltalin.tudao.model.ResourceBaseModel;
import com.seltalin.tudao.model.ResourceImageModel;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.produce.SeltalinInterface;

/**
 * @ClassName: ResourceBaseView
 * @Description: produce页面的所有资源view的基类
 * 
 */
public class ResourceBaseView extends View implements IResourceView {
	protected ResourceBaseModel mData;
	protected Paint paint;
	protected Bitmap bitmap;
	protected Matrix matrixDraw;
	protected Canvas canvas;
	protected boolean isSelected;
	/** 资源全局的初始放大比例 */
	protected float scalingRatioInit = 1f;
	protected SeltalinInterface mSeltalinInterface;

	public ResourceBaseView(Context context) {
		super(context);
	}

	public ResourceBaseView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public ResourceBaseView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public ResourceBaseModel getData() {
		return this.mData;
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	public Matrix getMatrixDraw() {
		return this.matrixDraw;
	}

	public Paint getPaint() {
		return this.paint;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Canvas getCanvas() {
		return this.canvas;
	}

	/**
	 * ratio becomes scalingRatioInit. A null or non-image model leaves any earlier bitmap in
	 * place.
	 */
	public void setData(ResourceBaseModel data, float ratio,
			SeltalinInterface interface1) {
		this.mData = data;
		this.mSeltalinInterface = interface1;
		this.scalingRatioInit = ratio;
		if (data != null && (data instanceof ResourceImageModel)) {
			bitmap = CommonUtil.stringToBitmap(((ResourceImageModel) data)
					.getImage());
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The first canvas passed in is kept and returned by getCanvas. The matrix and paint are
		// created once, so their getters return null until the first draw.
		if (this.canvas == null) {
			this.canvas = canvas;
		}
		if (this.matrixDraw == null) {
			this.matrixDraw = new Matrix();
		}
		if (this.paint == null) {
			this.paint = new Paint();
			this.paint.setAntiAlias(true);
			this.paint.setFilterBitmap(true);
		}
	}

	public void setViewSelected(boolean isSelect) {
		this.isSelected = isSelect;
	}
	
	/** 资源view被改变时调用 */
	public interface AlterInterface {
		
		public void resViewAltered(ResourceBaseView view);
	}
}
