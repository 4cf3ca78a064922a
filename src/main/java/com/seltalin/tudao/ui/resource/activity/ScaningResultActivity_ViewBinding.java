/*
 * Connects ScaningResultActivity to its layout: it fills the header, icon, hint and button fields
 * and routes clicks on the return button to onClick through a DebouncingOnClickListener, which
 * drops quick repeat taps. Every lookup is required, so a missing view or a view of the wrong type
 * fails at bind time rather than later. unbind clears the fields, detaches the listener and
 * refuses to run twice.
 */
package com.seltalin.tudao.ui.resource.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

public class ScaningResultActivity_ViewBinding implements Unbinder {
  private ScaningResultActivity target;

  /**
   * Kept only so unbind can detach the return button's listener.
   */
  private View view7f090063;

  @UiThread
  public ScaningResultActivity_ViewBinding(ScaningResultActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScaningResultActivity_ViewBinding(final ScaningResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a HeadView; the same applies to the next two
    // lookups with their own types.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.hv_action, "field 'mHeadView'", HeadView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // The return button is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_return_main, "field 'mBtnReturn' and method 'onClick'");
    target.mBtnReturn = Utils.castView(view, R.id.btn_return_main, "field 'mBtnReturn'", Button.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled.
    ScaningResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mIvIcon = null;
    target.mTvHint = null;
    target.mBtnReturn = null;

    // The listener is detached so the button no longer calls back into the activity after
    // unbinding.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
  }
}
