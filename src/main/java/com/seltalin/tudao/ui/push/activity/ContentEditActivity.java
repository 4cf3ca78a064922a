package com.seltalin.tudao.ui.push.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.model.PushBean;
import com.seltalin.tudao.ui.push.view.SignAddView;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes one custom layout. fragmentType "1" stacks the slots (type 10 + screenType), "2" puts
 * them side by side (type 20 + screenType), with the slot weights PushContentImageAdapter1 uses.
 * Each slot takes a picture or video from the cloud library. Confirm hands the slot URLs and a
 * snapshot of the layout to CustomActivity.
 */
public class ContentEditActivity extends BaseActivity implements SignAddView.OnImageClickListener {

    private static final int[][] WEIGHTS = {{1}, {1, 1}, {2, 1}, {2, 1, 1}, {19, 22, 19}};

    @BindView(R.id.content_edit_lin)
    LinearLayout mLinearLayout;
    @BindView(R.id.content_edit_ll_time)
    LinearLayout mTimeLinearLayout;
    @BindView(R.id.content_edit_ll_button)
    LinearLayout mButtonLinearLayout;
    @BindView(R.id.content_edit_cancel)
    Button mCancelButton;
    @BindView(R.id.content_edit_confirm)
    Button mConfirmButton;
    @BindView(R.id.content_edit_time)
    EditText mTimeText;

    private List<SignAddView> mSlots = new ArrayList<>();
    private SignAddView mSlot; // the slot waiting for the picker's result
    private String mFragmentType;
    private int mType;

    /**
     * A sign slot pages through several files and the push gets a play time.
     */
    protected boolean isSign() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_content_edit;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        int screenType = getIntent().getIntExtra("screenType", 0);
        mFragmentType = getIntent().getStringExtra("fragmentType");
        boolean horizontal = "2".equals(mFragmentType);
        mType = (horizontal ? 20 : 10) + screenType;
        // Landscape 16:9 over the full width, portrait 9:16 over half of it.
        int width = getResources().getDisplayMetrics().widthPixels / (horizontal ? 1 : 2);
        mLinearLayout.getLayoutParams().width = width;
        mLinearLayout.getLayoutParams().height = horizontal ? width * 9 / 16 : width * 16 / 9;
        mLinearLayout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        mTimeLinearLayout.setVisibility(isSign() ? View.VISIBLE : View.GONE);
        for (int weight : WEIGHTS[screenType]) {
            SignAddView slot = new SignAddView(this);
            slot.setOnImageClickListener(this);
            mLinearLayout.addView(slot, new LinearLayout.LayoutParams(horizontal ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                    horizontal ? LinearLayout.LayoutParams.MATCH_PARENT : 0, weight));
            mSlots.add(slot);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onErro(String s) {

    }

    @Override
    public void onImageClickListener(View view, ViewGroup mAddView) {
        SignAddView slot = (SignAddView) mAddView;
        // A custom slot holds one file: it must be removed before another is picked.
        if (!isSign() && !slot.getFileUrl().isEmpty()) {
            return;
        }
        mSlot = slot;
        new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.image_cloud_base), getString(R.string.video)},
                (dialog, which) -> {
                    Intent intent = new Intent(this, PushSelectActivity.class);
                    intent.putExtra("isSign", true);
                    intent.putExtra("isVideo", which == 1);
                    startActivityForResult(intent, 101);
                }).show();
    }

    @Override
    public void onImageLeft(View view, ViewGroup mAddView) {

    }

    @Override
    public void onImageRight(View view, ViewGroup mAddView) {

    }

    @Override
    public void onImageCancle(View view, ViewGroup mAddView) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 101) {
            ArrayList<PhotoMultipleItem> items = ((PushBean) data.getSerializableExtra("pushBean")).getArrayList();
            if (!isSign() && items.size() > 1) {
                items = new ArrayList<>(items.subList(0, 1));
            }
            mSlot.setList(items);
        }
    }

    @OnClick({R.id.content_edit_cancel, R.id.content_edit_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.content_edit_cancel) {
            // The custom picker screens were closed on the way here, so cancel goes back to the list.
            if (!isSign()) {
                startFrom(this, CustomActivity.class, null);
            }
            finish();
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (SignAddView slot : mSlots) {
            if (!slot.isSelect()) {
                return;
            }
            urls.add(slot.getFileUrl());
        }
        Intent intent = new Intent();
        if (isSign()) {
            String time = mTimeText.getText().toString();
            if (TextUtils.isEmpty(time)) {
                ToastUtils.toastShort(R.string.select_time);
                return;
            }
            // Read by CustomSingActivity as "type@seconds" and the slot URLs joined with "@".
            intent.putExtra("type", mType + "@" + time);
            intent.putExtra("pathLists", TextUtils.join("@", urls));
            startFrom(this, CustomSingActivity.class, intent);
        } else {
            // CustomActivity takes the last entry as the item's picture and the others as its URLs.
            urls.add(APPUtils.saveBitmapFile(mLinearLayout));
            PreferenceUtil.saveString("fragmentType", mFragmentType);
            intent.putExtra("type", String.valueOf(mType));
            intent.putStringArrayListExtra("pathLists", urls);
            startFrom(this, CustomActivity.class, intent);
        }
        finish();
    }
}
