/*
 * Binds CreateAreaActivity's header, name field, checkbox image and two buttons from a root view
 * into its fields. No listeners are attached here, because the activity sets them itself in
 * initView. unbind nulls every bound field and throws if it is called a second time on the same
 * binding.
 */
package com.seltalin.tudao.ui.company.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

public class CreateAreaActivity_ViewBinding implements Unbinder {
  private CreateAreaActivity target;

  public CreateAreaActivity_ViewBinding(CreateAreaActivity target) {
    // The window's decor view serves as the root, so every required id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CreateAreaActivity_ViewBinding(CreateAreaActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.create_area_head, "field 'mHeadView'", HeadView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.create_area_edit, "field 'mText'", EditText.class);
    target.mBox = Utils.findRequiredViewAsType(source, R.id.create_area_box, "field 'mBox'", ImageView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.create_area_button, "field 'mButton'", Button.class);
    // The company button is required even though the activity shows it only when editing a
    // company, so every layout variant must contain this id.
    target.decreate_area_button = Utils.findRequiredViewAsType(source, R.id.decreate_area_button, "field 'decreate_area_button'", Button.class);
  }

  @Override
  public void unbind() {
    CreateAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    this.target = null;

    target.mHeadView = null;
    target.mText = null;
    target.mBox = null;
    target.mButton = null;
    target.decreate_area_button = null;
  }
}
