/*
 * A cancelable progress dialog built from the push_progress_bar layout, with a bar and a text
 * label. Callers set the maximum, the current value and the label text separately. The two views
 * are looked up once in the constructor.
 */
package com.seltalin.tudao.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltalin.tudao.R;

public class PushProgressBarDialog extends Dialog {

	private ProgressBar mBar;
	private TextView mProgress;
	
	public PushProgressBarDialog(Context context) {
		super(context);
		
		setContentView(R.layout.push_progress_bar);
		
		mBar = (ProgressBar) findViewById(R.id.progress);
		mProgress = (TextView) findViewById(R.id.tv_progress);
		
		// The back key can dismiss the dialog, but a tap outside it does not.
		setCancelable(true);
        setCanceledOnTouchOutside(false);
	}
	
	public void setProgress(int value) {
		mBar.setProgress(value);
	}
	
	public void setMax(int max) {
		mBar.setMax(max);
	}

	public void setTextProgress(String p) {
		mProgress.setText(p);
	}
}
