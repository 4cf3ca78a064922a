// Stand-in for zxing-library (com.uuzuche.lib_zxing.activity.CaptureFragment): the camera is a device, so the
// fragment decodes the frames it is handed with zxing core and reports through the AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments from CodeUtils.setFragmentArgs, requireArguments throws
        // IllegalStateException here, while the library fragment falls back to its own default
        // layout.
        return inflater.inflate(requireArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    public void analyze(Bitmap frame) {
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
            analyzeCallback.onAnalyzeSuccess(frame, text);
        } catch (ReaderException e) {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
