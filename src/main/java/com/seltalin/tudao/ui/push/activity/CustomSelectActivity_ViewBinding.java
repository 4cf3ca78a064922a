/*
 * Binds CustomSelectActivity's radio buttons, panels and three banners from its layout by resource
 * id, and sends clicks on the two radio buttons, the next text and the back text to the single
 * onViewClicked, which branches on view id. The four clickable views are kept in fields so unbind
 * can detach their listeners after nulling the activity's fields; once unbound, the binding
 * rejects a second unbind.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.stx.xhb.xbanner.XBanner;

@SuppressWarnings("all")
public class CustomSelectActivity_ViewBinding implements Unbinder {
    private CustomSelectActivity target;

    /**
     * Each of these four holds one clickable view only so unbind can clear its listener.
     */
    private View view2131296467;
    private View view2131296461;
    private View view2131296470;
    private View view2131296468;

    public CustomSelectActivity_ViewBinding(CustomSelectActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public CustomSelectActivity_ViewBinding(final CustomSelectActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message when the view is missing; the
        // view is then cast to RadioButton, which fails the same way on a wrong type.
        view = Utils.findRequiredView(source, R.id.custom_sign, "field 'custom_sign' and method 'onViewClicked'");
        target.custom_sign = Utils.castView(view, R.id.custom_sign, "field 'custom_sign'", RadioButton.class);
        view2131296467 = view;
        // Debouncing drops rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_more, "field 'custom_more' and method 'onViewClicked'");
        target.custom_more = Utils.castView(view, R.id.custom_more, "field 'custom_more'", RadioButton.class);
        view2131296461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
        target.ll_select_sign = Utils.findRequiredViewAsType(source, R.id.ll_select_sign, "field 'll_select_sign'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mBanner'", XBanner.class);
        target.xbanner2 = Utils.findRequiredViewAsType(source, R.id.xbanner2, "field 'xbanner2'", XBanner.class);
        target.xbanner3 = Utils.findRequiredViewAsType(source, R.id.xbanner3, "field 'xbanner3'", XBanner.class);
        // The next and back views have no field in the activity; they are looked up only to
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.custom_tv_next, "method 'onViewClicked'");
        view2131296470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_tv_back, "method 'onViewClicked'");
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomSelectActivity target = this.target;
        // Clearing target first marks the binding as used up, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.custom_sign = null;
        target.custom_more = null;
        target.ll_select = null;
        target.ll_select_sign = null;
        target.mBanner = null;
        target.xbanner2 = null;
        target.xbanner3 = null;

        // Detaching the listeners releases the anonymous classes' reference to the activity.
        view2131296467.setOnClickListener(null);
        view2131296467 = null;
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
    }
}
