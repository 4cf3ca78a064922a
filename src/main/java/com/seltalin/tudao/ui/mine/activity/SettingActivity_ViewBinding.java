/*
 * Binds SettingActivity's views and click handlers for ButterKnife. The constructor looks up each
 * view in the decor view, assigns the three fields the activity reads and routes eight clickable
 * views to the single onClick, which tells them apart by id. The clicked views are kept so unbind
 * can remove their listeners. unbind then drops every reference and throws if it is called again.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

/**
 * @描述 设置界面 ViewBinding
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Kept only so unbind can detach the listener; there is one per clickable id.
     */
    private View viewMessageSound;
    private View viewAboutUs;
    private View viewChangePw;
    private View viewClean;
    private View viewExit;
    private View viewOpinion;
    private View viewGuanyu;
    private View viewYinsi;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description text names the field and method and goes into the error thrown if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.rl_message_sound, "field 'mSound' and method 'onClick'");
        // castView throws if the view is not a RelativeLayout.
        target.mSound = Utils.castView(view, R.id.rl_message_sound, "field 'mSound'", RelativeLayout.class);
        viewMessageSound = view;
        // DebouncingOnClickListener ignores a click that comes before an earlier one has been
        // handled, across all its instances, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
        target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
        viewExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // text_version has no click handler, so only its field is bound.
        target.text_version = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'text_version'", TextView.class);
        // The remaining six views have no field in the activity; only their click is bound.
        view = Utils.findRequiredView(source, R.id.ry_change_pw, "method 'onClick'");
        viewChangePw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ry_opinion, "method 'onClick'");
        viewOpinion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ry_about_us, "method 'onClick'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ry_clean, "method 'onClick'");
        viewClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ry_guanyu, "method 'onClick'");
        viewGuanyu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ry_yinsi, "method 'onClick'");
        viewYinsi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so a second unbind throws.
        this.target = null;

        // Cleared so the activity holds no views after unbinding.
        target.mSound = null;
        target.mTvExit = null;
        target.text_version = null;

        // Removes each listener so the views no longer hold the anonymous classes that capture
        // target.
        viewMessageSound.setOnClickListener(null);
        viewMessageSound = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
        viewChangePw.setOnClickListener(null);
        viewChangePw = null;
        viewOpinion.setOnClickListener(null);
        viewOpinion = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewClean.setOnClickListener(null);
        viewClean = null;
        viewGuanyu.setOnClickListener(null);
        viewGuanyu = null;
        viewYinsi.setOnClickListener(null);
        viewYinsi = null;
    }
}
