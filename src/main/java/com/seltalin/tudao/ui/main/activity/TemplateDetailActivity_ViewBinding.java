/*
 * Finds the banner and three text views of TemplateDetailActivity inside a root view and stores
 * the banner and tv_more in the activity's fields. Clicks on all three text views go to the
 * activity's single onClick handler. unbind undoes this by clearing the fields and listeners, and
 * it may run only once; after that the binder holds no reference to the activity.
 */
package com.seltalin.tudao.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.stx.xhb.xbanner.XBanner;

public class TemplateDetailActivity_ViewBinding implements Unbinder {
  private TemplateDetailActivity target;

  private View viewTvMore;

  private View viewTvSend;

  private View viewTvEdit;

  @UiThread
  public TemplateDetailActivity_ViewBinding(TemplateDetailActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateDetailActivity_ViewBinding(final TemplateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    // Kept so unbind can remove the listener later; tv_send and tv_edit get no activity field,
    // only a reference like this one.
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, so onClick has to tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateDetailActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.tv_more = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
