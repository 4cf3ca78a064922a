/*
 * Connects ResourceFragment to its inflated layout. The constructor looks up four views by id into
 * the fragment's fields, and gives the four tab buttons and the kuorong button click listeners
 * that all call onViewClicked. unbind undoes both. The clickable views are kept in fields so
 * unbind can detach their listeners later.
 */
package com.seltalin.tudao.ui.resource.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

public class ResourceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private ResourceFragment target;

  private View viewRbHome1;
  private View viewRbHome2;
  private View viewRbHome3;
  private View viewRbHome4;
  private View viewKuorong;

  public ResourceFragment_ViewBinding(final ResourceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // has the wrong type, so the layout must contain every id used here.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
    target.resource_pro = Utils.findRequiredViewAsType(source, R.id.resource_pro, "field 'resource_pro'", ProgressBar.class);
    target.resource_rongliang = Utils.findRequiredViewAsType(source, R.id.resource_rongliang, "field 'resource_rongliang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_home_1, "method 'onViewClicked'");
    viewRbHome1 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home_2, "method 'onViewClicked'");
    viewRbHome2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home_3, "method 'onViewClicked'");
    viewRbHome3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home_4, "method 'onViewClicked'");
    viewRbHome4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All five listeners forward to the same handler, which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.kuorong, "method 'onViewClicked'");
    viewKuorong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResourceFragment target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing listeners leaves the fragment holding no views and the views
    // holding no reference back to it.
    target.mHeadView = null;
    target.flMainContent = null;
    target.resource_pro = null;
    target.resource_rongliang = null;

    viewRbHome1.setOnClickListener(null);
    viewRbHome1 = null;
    viewRbHome2.setOnClickListener(null);
    viewRbHome2 = null;
    viewRbHome3.setOnClickListener(null);
    viewRbHome3 = null;
    viewRbHome4.setOnClickListener(null);
    viewRbHome4 = null;
    viewKuorong.setOnClickListener(null);
    viewKuorong = null;
  }
}
