/*
 * Connects CompleteActivity to its views. The constructor finds the preview image and four
 * clickable views under the given root and routes their clicks to onClick. unbind undoes both, so
 * the activity no longer holds the views.
 */
package com.seltalin.tudao.ui.old.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CompleteActivity_ViewBinding implements Unbinder {
    private CompleteActivity target;

    /**
     * Keeps the four clickable views so that unbind can remove their listeners.
     */
    private View view7f0901a9;
    private View view7f09043f;
    private View view7f09046b;
    private View view7f090476;

    /**
     * Uses the window's decor view as the root, so it only finds views once the layout has been
     * set.
     */
    public CompleteActivity_ViewBinding(CompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not found; the string names the field or method in that error.
        target.mRivPreview = Utils.findRequiredViewAsType(source, R.id.riv_preview, "field 'mRivPreview'", RoundedImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0901a9 = view;
        // A debouncing listener filters rapid repeated clicks, so a quick double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home, "method 'onClick'");
        view7f09043f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_push, "method 'onClick'");
        view7f09046b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        view7f090476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CompleteActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRivPreview = null;

        // Clearing each listener drops its reference to the activity.
        view7f0901a9.setOnClickListener(null);
        view7f0901a9 = null;
        view7f09043f.setOnClickListener(null);
        view7f09043f = null;
        view7f09046b.setOnClickListener(null);
        view7f09046b = null;
        view7f090476.setOnClickListener(null);
        view7f090476 = null;
    }
}
