/*
 * Wires ContentSignEditActivity's views the same way the content-edit binding does and uses the
 * same content_edit_* ids, so this activity's layout must provide all six of them. Both buttons
 * call the same onViewClicked with the clicked view.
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

public class ContentSignEditActivity_ViewBinding implements Unbinder {
  private ContentSignEditActivity target;

  private View cancelButtonView;

  private View confirmButtonView;

  public ContentSignEditActivity_ViewBinding(ContentSignEditActivity target) {
    // Searches the whole window from its decor view, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ContentSignEditActivity_ViewBinding(final ContentSignEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the error
    // message names the field.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_edit_lin, "field 'mLinearLayout'", LinearLayout.class);
    target.mTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_edit_ll_time, "field 'mTimeLinearLayout'", LinearLayout.class);
    target.mButtonLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_edit_ll_button, "field 'mButtonLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.content_edit_cancel, "field 'mCancelButton' and method 'onViewClicked'");
    target.mCancelButton = Utils.castView(view, R.id.content_edit_cancel, "field 'mCancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_edit_confirm, "field 'mConfirmButton' and method 'onViewClicked'");
    // castView checks that the view found above is a Button; the raw view is kept in
    // confirmButtonView for unbind.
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
    ContentSignEditActivity target = this.target;
    // The null check catches a second unbind: target is nulled right after, so a repeat call
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTimeLinearLayout = null;
    target.mButtonLinearLayout = null;
    target.mCancelButton = null;
    target.mConfirmButton = null;
    target.mTimeText = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
