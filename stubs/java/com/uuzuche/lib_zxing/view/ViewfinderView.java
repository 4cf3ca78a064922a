// Stand-in for zxing-library's ViewfinderView (com.uuzuche.lib_zxing.view): the scan frame over the camera preview,
// here a plain view, since the camera is a device.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
