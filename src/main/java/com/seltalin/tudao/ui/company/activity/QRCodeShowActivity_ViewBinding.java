/*
 * Binds QRCodeShowActivity's five view fields to views found under a root view, which is the
 * activity window's decor view when the one-argument constructor is used. Only fields are bound
 * here; the activity sets the save click listener itself. unbind nulls the fields and throws
 * IllegalStateException on a second call.
 */
package com.seltalin.tudao.ui.company.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class QRCodeShowActivity_ViewBinding implements Unbinder {
    private QRCodeShowActivity target;

    public QRCodeShowActivity_ViewBinding(QRCodeShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QRCodeShowActivity_ViewBinding(QRCodeShowActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in the layout with the field's view type, and
        // throws otherwise.
        target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
        target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_validity_period, "field 'mTvPeriod'", TextView.class);
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_validity_name, "field 'mTvGroupName'", TextView.class);
        target.mIvQR = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQR'", ImageView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_validity_save, "field 'mTvSave'", TextView.class);
    }

    @Override
    public void unbind() {
        QRCodeShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.mTvInvitationCode = null;
        target.mTvPeriod = null;
        target.mTvGroupName = null;
        target.mIvQR = null;
        target.mTvSave = null;
    }
}
