/*
 * Connects the iv_scan view in the activity's layout to PreScanningActivity.onViewClick. The
 * connection goes through a DebouncingOnClickListener, which drops repeat clicks that come in
 * quick succession. The view is kept so that unbind can detach the listener and release both
 * references.
 */
package com.seltalin.tudao.ui.resource.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class PreScanningActivity_ViewBinding implements Unbinder {
  private PreScanningActivity target;

  /**
   * Kept only so unbind can remove the click listener again.
   */
  private View view7f0901f8;

  @UiThread
  public PreScanningActivity_ViewBinding(PreScanningActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreScanningActivity_ViewBinding(final PreScanningActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_scan; the description text is used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClick'");
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
  }
}
