/*
 * Shows a list view and a button that opens CreateZiMuActivity. ButterKnife binds the RecyclerView
 * field and routes create_rolling clicks to onClick, which starts the next screen through
 * BaseActivity.startFrom with an empty Intent.
 */
package com.seltalin.tudao.ui.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.activity.BaseActivity;

public class ZiMuPushActivity extends BaseActivity {
    @BindView(R.id.zimu_recyview)
    RecyclerView zimu_recyview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zimu_push);
        // Binding must come after setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.create_rolling})
    public void onClick(View v) {
        // Only create_rolling is routed here, so the switch has a single case and other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.create_rolling:
                Intent intent1 = new Intent();
                BaseActivity.startFrom(ZiMuPushActivity.this, CreateZiMuActivity.class, intent1);
                break;
        }
    }


}
