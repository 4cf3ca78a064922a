/*
 * Applies one GPUImage filter, picked by a number, to a bitmap and returns the filtered copy. The
 * caller may pass a GPUImage to reuse, or null to get a new one for this call.
 */
package com.seltalin.tudao.util;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class GPUImageUtil {

    // 滤镜编号2..14，与R.array.filter_stytle的第1..13项对应
    public static Bitmap getGPUImageFromAssets(Context context, GPUImage gpuImage, Bitmap source, int filterType) {
        if (gpuImage == null) {
            // A null gpuImage gets a fresh instance on each call, tied to context.
            gpuImage = new GPUImage(context);
        }
        // setFilter replaces any earlier filter, so a reused gpuImage keeps this filter after the
        // call.
        gpuImage.setFilter(getFilter(filterType));
        return gpuImage.getBitmapWithFilterApplied(source);
    }

    private static GPUImageFilter getFilter(int filterType) {
        switch (filterType) {
            case 2:
                return new GPUImageGrayscaleFilter();
            case 3:
                return new GPUImageSepiaToneFilter();
            case 4:
                return new GPUImageColorInvertFilter();
            case 5:
                return new GPUImageSketchFilter();
            case 6:
                return new GPUImageEmbossFilter();
            case 7:
                return new GPUImageGaussianBlurFilter();
            case 8:
                // Following GPUImage's scales, sharpness 0, exposure 0, contrast 1 and saturation
                // 1 leave the image unchanged, so these four values move each effect away from
                // neutral.
                return new GPUImageSharpenFilter(2.0f);
            case 9:
                return new GPUImageExposureFilter(0.5f);
            case 10:
                return new GPUImageContrastFilter(2.0f);
            case 11:
                return new GPUImageSaturationFilter(2.0f);
            case 12:
                return new GPUImageVignetteFilter();
            case 13:
                return new GPUImagePosterizeFilter();
            case 14:
                return new GPUImageToonFilter();
            default:
                // Any other number, such as 0, 1 or 15, gets the base filter, which passes the
                // image through unchanged.
                return new GPUImageFilter();
        }
    }
}
