/*
 * Connects a SignContentEditActivity's views to its fields and sends clicks on its cancel and
 * confirm buttons to onViewClicked. The constructor looks up six required views under the source
 * root and keeps the two clickable ones so unbind can detach their listeners. unbind may run once;
 * a second call throws IllegalStateException.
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

public class SignContentEditActivity_ViewBinding implements Unbinder {
  private SignContentEditActivity target;

  private View view2131296430;

  private View view2131296431;

  public SignContentEditActivity_ViewBinding(SignContentEditActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SignContentEditActivity_ViewBinding(final SignContentEditActivity target, View source) {
    this.target = target;

    View view;
    // The three layouts are bound as fields only and get no click listener.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_edit_lin, "field 'mLinearLayout'", LinearLayout.class);
    target.mTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_edit_ll_time, "field 'mTimeLinearLayout'", LinearLayout.class);
    target.mButtonLinearLayout = Utils.findRequiredViewAsType(source, R.id.content_edit_ll_button, "field 'mButtonLinearLayout'", LinearLayout.class);
    // Cancel is both a field and a click source, so it is found once and the same view is cast and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.content_edit_cancel, "field 'mCancelButton' and method 'onViewClicked'");
    target.mCancelButton = Utils.castView(view, R.id.content_edit_cancel, "field 'mCancelButton'", Button.class);
    view2131296430 = view;
    // Repeated taps that arrive before the previous one has been handled are dropped, so
    // onViewClicked sees a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_edit_confirm, "field 'mConfirmButton' and method 'onViewClicked'");
    target.mConfirmButton = Utils.castView(view, R.id.content_edit_confirm, "field 'mConfirmButton'", Button.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time EditText is looked up after both listeners are set, so if it is missing from the
    // layout the buttons are already wired when the lookup throws.
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.content_edit_time, "field 'mTimeText'", EditText.class);
  }

  @Override
  public void unbind() {
    SignContentEditActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mTimeLinearLayout = null;
    target.mButtonLinearLayout = null;
    target.mCancelButton = null;
    target.mConfirmButton = null;
    target.mTimeText = null;

    // Detaching the listeners stops the views from keeping the activity reachable.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
