/*
 * Wires ContentEditActivity's views. It finds three LinearLayouts, two Buttons and an EditText by
 * id, stores them in the activity's fields, and routes clicks on both buttons to onViewClicked.
 * The one-argument constructor searches from the window's decor view, so it must run after the
 * content view is set. unbind reverses all of this and may be called only once.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class ContentEditActivity_ViewBinding implements Unbinder {
  private ContentEditActivity target;

  /**
   * Kept so unbind can detach the click listener; the typed Button field on the activity is
   * cleared separately.
   */
  private View cancelButtonView;

  private View confirmButtonView;

  public ContentEditActivity_ViewBinding(ContentEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContentEditActivity_ViewBinding(final ContentEditActivity target, View source) {
    this.target = target;

    View view;
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_edit_lin, "field 'mLinearLayout'", LinearLayout.class);
    target.mTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_edit_ll_time, "field 'mTimeLinearLayout'", LinearLayout.class);
    target.mButtonLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_edit_ll_button, "field 'mButtonLinearLayout'", LinearLayout.class);
    // findRequiredView throws when the id is absent from the searched tree, so the layout must
    // contain both button ids.
    view = Utils.findRequiredView(source, R.id.content_edit_cancel, "field 'mCancelButton' and method 'onViewClicked'");
    target.mCancelButton = Utils.castView(view, R.id.content_edit_cancel, "field 'mCancelButton'", Button.class);
    cancelButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_edit_confirm, "field 'mConfirmButton' and method 'onViewClicked'");
    target.mConfirmButton = Utils.castView(view, R.id.content_edit_confirm, "field 'mConfirmButton'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.content_edit_time, "field 'mTimeText'", EditText.class);
  }

  @Override
  public void unbind() {
    ContentEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTimeLinearLayout = null;
    target.mButtonLinearLayout = null;
    target.mCancelButton = null;
    target.mConfirmButton = null;
    target.mTimeText = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners after unbind.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
