/*
 * Finds the three views CustomSignPushActivity uses by id, stores them in its fields, and clears
 * them again on unbind.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

public class CustomSignPushActivity_ViewBinding implements Unbinder {
  private CustomSignPushActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public CustomSignPushActivity_ViewBinding(CustomSignPushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomSignPushActivity_ViewBinding(CustomSignPushActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has another type, naming the
    // field in the message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mHorButton = Utils.findRequiredViewAsType(source, R.id.custom_push_horizontal, "field 'mHorButton'", RadioButton.class);
    target.mVerButton = Utils.findRequiredViewAsType(source, R.id.custom_push_vertical, "field 'mVerButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CustomSignPushActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mHorButton = null;
    target.mVerButton = null;
  }
}
