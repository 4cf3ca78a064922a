/*
 * Hosts four tab fragments in one container, switches among them from the tab buttons, and shows
 * the account's disk usage in a progress bar and a text line. initData builds the fragments, loads
 * them with the first one visible, registers for EventBus and asks the presenter for the disk
 * size. Each ResourcrProBean event asks again, and the presenter's reply arrives in getSize. The
 * field postion is set on each tab click and decides what the header's right button does: on the
 * first tab it opens the scan screen, and on the others it prompts for a folder name for the photo
 * or video fragment.
 */
package com.seltalin.tudao.ui.resource.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentModel;
import com.seltalin.tudao.model.FileDiskBean;
import com.seltalin.tudao.model.PhotoBean;
import com.seltalin.tudao.model.ReResource;
import com.seltalin.tudao.model.ResourcrProBean;
import com.seltalin.tudao.network.oss.OssEntity;
import com.seltalin.tudao.ui.resource.activity.KuoRongCode;
import com.seltalin.tudao.ui.resource.activity.PreScanningActivity;
import com.seltalin.tudao.ui.resource.contract.PhotoContract;
import com.seltalin.tudao.ui.resource.presenter.PhotoPresenter;
import com.seltalin.tudao.util.FileSizeUtils;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResourceFragment extends BaseFragment<PhotoContract.View,PhotoPresenter> implements PhotoContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.fl_main_content)
    FrameLayout flMainContent;
    @BindView(R.id.resource_pro)
    ProgressBar resource_pro;
    @BindView(R.id.resource_rongliang)
    TextView resource_rongliang;

    /**
     * Indexed by FIRST..FORE and filled in initData, so tab clicks and the header button expect
     * initData to have run first.
     */
    SupportFragment[] mFragments = new SupportFragment[4];
    public static final int FIRST = 0;//模版
    public static final int SECOND = 1;//图片
    public static final int THIRD = 2;//视频
    public static final int FORE = 3;//测试
    /**
     * Last totals from the presenter; they change only when the reported total is non-zero.
     */
    private long mAllSize;
    private long mFreeSize;

    @Override
    protected int setLayoutId() {
        return R.layout.frag_main_resource;
    }

    @Override
    protected PhotoPresenter bindPresenter() {
        return new PhotoPresenter();
    }

    /**
     * Index of the visible tab, FIRST..FORE. It starts at FIRST, the tab shown first by
     * loadMultipleRootFragment.
     */
    int postion=FIRST;
    int lastPostion=-1;
    @Override
    protected void initView(View view) {

        // The lambda reads postion at click time, so the button always follows the current tab.
        mHeadView.setOnRightClickListener(v -> {

            if (postion==FIRST){
                startActivity(new Intent(getContext(),PreScanningActivity.class));
            }else {

                // A new EditText is made on each click, so each dialog starts empty; the name is
                // passed on as typed, possibly empty, and any checking is left to createFile.
                EditText editText = new EditText(getActivity());
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.folder_name)).setView(editText);
                        builder.setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss(); } });
                        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            String groupName = editText.getText().toString();
                                // These casts rely on initData placing PhotoSelectFragment at
                                // SECOND and VideoSelectFragment at THIRD; reordering the array
                                // would throw ClassCastException here.
                                if (postion==SECOND){

                                    ((PhotoSelectFragment)mFragments[postion]).createFile(groupName);

                                }else if (postion==THIRD){

                                    ((VideoSelectFragment)mFragments[postion]).createFile(groupName);

                                }

                            }
                        });
                        builder.show();


            }

        });

    }

    @Override
    public void initData() {
        mFragments[FIRST] = new MoBanFragment();
        mFragments[SECOND] = new PhotoSelectFragment();
        mFragments[THIRD] = new VideoSelectFragment();
        mFragments[FORE] = new TestFragment();

        // The Fragmentation library adds all four fragments to fl_main_content and shows only the
        // one at index FIRST, which matches postion's starting value.
        loadMultipleRootFragment(R.id.fl_main_content, FIRST,
                new ISupportFragment[]{
                        mFragments[FIRST],
                        mFragments[SECOND],
                        mFragments[THIRD],
                        mFragments[FORE]});
        // Runs after the fragments exist; it registers for events and makes the first disk-size
        // request.
        initView();
    }

    private void initView() {
        // Paired with unregister in onDestroy; EventBus throws if the same instance registers
        // twice, so initData must run once per instance.
        EventBus.getDefault().register(this);
        mPresenter.getDiskSize();

    }

    /**
     * Delivered on the main thread; any posted ResourcrProBean only triggers a fresh disk-size
     * request, whose result comes back through getSize.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEquipmentGroupEvent(ResourcrProBean event) {

        mPresenter.getDiskSize();

    }





    @OnClick({R.id.rb_home_1, R.id.rb_home_2, R.id.rb_home_3, R.id.rb_home_4,R.id.kuorong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_home_1:
                // The tab to hide is read from postion before postion is overwritten, so the order
                // of these two steps matters.
                showHideFragment(mFragments[FIRST],mFragments[postion]);
                mHeadView.setRightTxt(getString(R.string.upload_entry));
                postion=FIRST;
                break;
            case R.id.rb_home_2:

                showHideFragment(mFragments[SECOND],mFragments[postion]);
                mHeadView.setRightTxt(getString(R.string.new_folder));
                postion=SECOND;
                // The photo and video tabs also post ReResource with 1 or 2 so that subscribers
                // can react; the first and fourth tabs post nothing.
                EventBus.getDefault().post(new ReResource(1));
                break;
            case R.id.rb_home_3:
                mHeadView.setRightTxt(getString(R.string.new_folder));
                showHideFragment(mFragments[THIRD],mFragments[postion]);
                postion=THIRD;
                EventBus.getDefault().post(new ReResource(2));
                break;

            case R.id.rb_home_4:
                //测试专用视图
                showHideFragment(mFragments[FORE],mFragments[postion]);
                postion=FORE;
                break;
            // Opens KuoRongCode without touching postion, so the visible tab stays the same.
            case R.id.kuorong:
                BaseActivity.startFrom(getContext(),KuoRongCode.class,null);
                break;
            default:
                break;
        }
        // Runs after every branch, including kuorong and unknown ids, so lastPostion ends equal to
        // postion.
        lastPostion=postion;
    }

    @Override
    public void getSize(FileDiskBean fileDiskBean) {

        if (fileDiskBean != null) {
            // A total of zero skips the whole update, which avoids dividing by zero and leaves the
            // bar and text as they were.
            if (fileDiskBean.getAllSize() != 0) {
                mAllSize = fileDiskBean.getAllSize();
                mFreeSize = fileDiskBean.getFreeSize();
                // The free size is saved as a decimal string under the key freeSize.
                PreferenceUtil.saveString("freeSize",""+mFreeSize);
                // Used share as a percentage, truncated by the int cast: total 1000 and free 75
                // give 925 / 1000 * 100 = 92.5, so pros is 92.
                double v = (mAllSize-mFreeSize) * 1.0 / mAllSize * 100;
                int pros = (int) v;
                // Values of 90 and above switch the bar to the red drawable; for example, 92 turns
                // it red and 89 does not.
                if(pros>89) {

                    Drawable drawable = _mActivity.getResources().getDrawable(R.drawable.progressbar_bg_red);
                    resource_pro.setProgressDrawable(drawable);
                }
                LogUtil.e(pros+"-------------------------------------");

                resource_pro.setProgress(pros);
                // The text reads used/total, with both sizes formatted by FileSizeUtils.
                resource_rongliang.setText(FileSizeUtils.FormetFileSize(mAllSize - mFreeSize) + "/" + FileSizeUtils.FormetFileSize(mAllSize));
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initData, so events stop reaching this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The remaining PhotoContract.View callbacks are empty; this fragment acts only on getSize.
     */
    @Override
    public void onErro(String message) {

    }

    @Override
    public void getOssTokenF() {

    }

    @Override
    public void getOssTokenSuccess(OssEntity resultBean) {

    }

    @Override
    public void notUserCompanyInfoSuccess() {

    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel resultBean) {

    }

    @Override
    public void getEquipmentGroupListSuccess(ArrayList<EquipmentGroupModel> resultBean) {

    }

    @Override
    public void getEquipmentGroupDetailListSuccess(List<EquipmentModel> resultBean, String groupId) {

    }

    @Override
    public void getEquipmentListAllDataSuccess(List<PhotoBean> resultBean) {

    }

    @Override
    public void pushImageToGroupSuccess() {

    }

    @Override
    public void deleteEquipmentGroupSuccess() {

    }

    @Override
    public void compressFileSuccess(String fileMome) {

    }

}
