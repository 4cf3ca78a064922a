/*
 * Background layer of the draft editor. It shows either a solid color, parsed from an "r-g-b"
 * string, or a bitmap that can be tiled. It can also write that state back into its background
 * model. A color takes priority over a bitmap. When a bitmap is saved, its Base64 form is computed
 * on the shared executor, so the model's image is filled in after the call returns.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.seltalin.tudao.model.ResourceBaseModel;
import com.seltalin.tudao.model.ResourceBgModel;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.ExecutorUtil;
import com.seltalin.tudao.util.produce.SeltalinInterface;

/**
 * 草稿编辑页面的背景圖層View
 * 
 */
public class ResourceBgView extends ResourceBaseView {
	private ResourceBgModel tempModel;

	public ResourceBgView(Context context) {
		super(context);
	}

	public ResourceBgView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	public ResourceBgView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	public void setData(ResourceBaseModel data, float ratio,
			SeltalinInterface interface1) {
		super.setData(data, ratio, interface1);
		// The cast means setData must be given a background model. changeBgShow writes into it
		// when needSave is set.
		this.tempModel = (ResourceBgModel) data;
	}

	/**
	 * 
	 * @Title: changeBgShow
	 * @Description: 修改背景的顯示（顔色或背景圖）
	 * @param colorStr
	 *            背景顔色，格式為 "r-g-b"
	 * @param bg
	 *            背景圖
	 * @param isTexture
	 *            背景圖是否平鋪
	 * @param needSave
	 *            是否需要保存新的狀態到Model中
	 * 
	 */
	public void changeBgShow(String colorStr, Bitmap bg, boolean isTexture,
			boolean needSave) {
		// With neither a color nor a bitmap the call does nothing, leaving both the display and
		// the model as they were.
		if (colorStr == null && bg == null) {
			return;
		}
		bitmap = bg;
		if (colorStr != null) {
			// For example, "255-128-0" becomes Color.rgb(255, 128, 0). The bitmap field is still
			// replaced by bg even when the color is shown.
			String[] colorRgb = colorStr.split("-");
			this.setBackgroundColor(Color.rgb(Integer.valueOf(colorRgb[0]),
					Integer.valueOf(colorRgb[1]), Integer.valueOf(colorRgb[2])));
		} else {
			BitmapDrawable dbg = new BitmapDrawable(this.getResources(),
					bitmap);
			if (isTexture) {
				dbg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			}
			if(Build.VERSION.SDK_INT >= 16){
				setBackground(dbg);
			}else{
				setBackgroundDrawable(dbg);
			}
		}
		// needSave false changes only what is shown.
		if (!needSave) {
			return;
		}
		tempModel.setColor(colorStr);
		tempModel.setTexture(isTexture);
		// The texture flag is saved either way. A color clears the saved image, so the model keeps
		// one background source.
		if(colorStr != null){
			tempModel.setImage(null);
		}else{
			// Base64 encoding runs on the executor on the bitmap taken at this call.
			// A later change of the bitmap field does not alter what is saved here.
			final Bitmap saveBitmap = bitmap;
			ExecutorUtil.getInstance(getContext()).run(new Runnable() {
				
				@Override
				public void run() {
					if(saveBitmap == null) {
						tempModel.setImage(null);
					} else {
						tempModel.setImage(CommonUtil.bitmapToBase64(saveBitmap));
					}
					
				}
			});
		}
	}
}
