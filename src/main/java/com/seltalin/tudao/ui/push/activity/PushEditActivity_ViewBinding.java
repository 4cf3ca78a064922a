/*
 * Connects a PushEditActivity's views to its fields and its click handler, and later removes those
 * connections. The constructor finds each required view under the source root and stores typed
 * references in the target's fields. It gives five of the views a DebouncingOnClickListener that
 * forwards to target.onClick, and it keeps its own reference to each of those five views. unbind
 * may run only once after construction: it nulls the target's fields, detaches the five listeners,
 * and throws IllegalStateException on a second call.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.suke.widget.SwitchButton;

public class PushEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, where null marks the bindings as already cleared.
   */
  private PushEditActivity target;

  /**
   * Click-bound views are kept here only so unbind can detach their listeners without looking them
   * up again.
   */
  private View view2131296997;

  private View view2131296991;

  private View view2131296993;

  private View view2131296387;

  private View view2131296932;

  public PushEditActivity_ViewBinding(PushEditActivity target) {
    // Searches the whole window from the decor view, so the activity's layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PushEditActivity_ViewBinding(final PushEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and is used in the error raised when
    // the view is not in the layout.
    view = Utils.findRequiredView(source, R.id.push_edit_time_text, "field 'push_edit_time_text' and method 'onClick'");
    target.push_edit_time_text = Utils.castView(view, R.id.push_edit_time_text, "field 'push_edit_time_text'", TextView.class);
    view2131296997 = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_edit_music_select_text, "field 'push_edit_music_select_text' and method 'onClick'");
    target.push_edit_music_select_text = Utils.castView(view, R.id.push_edit_music_select_text, "field 'push_edit_music_select_text'", TextView.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_edit_music_weather_text, "field 'push_edit_music_weather_text' and method 'onClick'");
    target.push_edit_music_weather_text = Utils.castView(view, R.id.push_edit_music_weather_text, "field 'push_edit_music_weather_text'", TextView.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three switch buttons are bound as fields only and get no click listener from this class.
    target.push_edit_time_button = Utils.findRequiredViewAsType(source, R.id.push_edit_time_button, "field 'push_edit_time_button'", SwitchButton.class);
    target.push_edit_music_button = Utils.findRequiredViewAsType(source, R.id.push_edit_music_button, "field 'push_edit_music_button'", SwitchButton.class);
    target.push_edit_weather_button = Utils.findRequiredViewAsType(source, R.id.push_edit_weather_button, "field 'push_edit_weather_button'", SwitchButton.class);
    // Cancel and ok have no field on the target; they exist here only to route their clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushEditActivity target = this.target;
    // Reading and clearing the target first makes a second unbind fail fast instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.push_edit_time_text = null;
    target.push_edit_music_select_text = null;
    target.push_edit_music_weather_text = null;
    target.push_edit_time_button = null;
    target.push_edit_music_button = null;
    target.push_edit_weather_button = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
  }
}
