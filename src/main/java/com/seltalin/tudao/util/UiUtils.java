/*
 * Static helpers that reach resources and display metrics through the application context, convert
 * between dp and pixels, and load a bitmap from a file path.
 */
package com.seltalin.tudao.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.seltalin.tudao.base.TuDaoApplication;

import java.io.File;

public class UiUtils {

	public static String[] getStringArray(int id) {
		return getResource().getStringArray(id);
	}
	
	public static Resources getResource(){

		return UiUtils.getContext().getResources();
	}
	
	public static Context getContext(){
		return TuDaoApplication.getContext();
	}
	
	
	public static int dip2px(int dip){

		float density = getResource().getDisplayMetrics().density;

		// Adding 0.5 before the int cast rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
		// plus 0.5 gives 11.
		return (int)(dip * density +0.5f );
		
	}
	
	public static int px2dip(int px){

		float density = getResource().getDisplayMetrics().density;

		// The same rounding in reverse: 11 px at density 1.5 is about 7.33, plus 0.5 truncates to
		// 7.
		int dip = (int)(px / density +0.5f );
		
		return dip;
		
	}

    /**生成Bitmap*/
    public static Bitmap getDiskBitmap(String pathString) {
        // Returns null when the file is missing, when it cannot be decoded, or when the check or
        // the decode throws.
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {

        }
        return bitmap;
    }

	public static int getMaxWidth(Context context){
		WindowManager wm= (WindowManager)context.getSystemService(Context.
				WINDOW_SERVICE);
		DisplayMetrics dm=new DisplayMetrics();
		// Reads the default display's metrics, which can leave out system decoration areas, so the
		// result can be smaller than the physical screen.
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getMaxHeight(Context context){
		WindowManager wm= (WindowManager)context.getSystemService(Context.
				WINDOW_SERVICE);
		DisplayMetrics dm=new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
}
