/*
 * Lets the user choose which overlays go with a push: time and weather, each placed at one of six
 * screen positions, and background music from a list fetched by the presenter. Each switch marks
 * whether its overlay is included, and choosing a position or track in a dialog also turns that
 * switch on. OK turns the enabled choices into a JSON list and returns it with result code 102
 * under the "data" extra, while Cancel just closes.
 */
package com.seltalin.tudao.ui.push.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.model.MusicBean;
import com.seltalin.tudao.model.MusicLoadBean;
import com.seltalin.tudao.ui.push.contract.PushEditContract;
import com.seltalin.tudao.ui.push.presenter.PushEditPresenter;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.StringDialog;
import com.seltalin.tudao.widget.bean.StringSelectBean;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

public class PushEditActivity extends BaseActivity<PushEditContract.view, PushEditPresenter> implements PushEditContract.view {
    @BindView(R.id.push_edit_music_button)
    SwitchButton push_edit_music_button;
    @BindView(R.id.push_edit_music_select_text)
    TextView push_edit_music_select_text;


    @BindView(R.id.push_edit_weather_button)
    SwitchButton push_edit_weather_button;
    @BindView(R.id.push_edit_music_weather_text)
    TextView push_edit_music_weather_text;


    @BindView(R.id.push_edit_time_button)
    SwitchButton push_edit_time_button;
    @BindView(R.id.push_edit_time_text)
    TextView push_edit_time_text;

    /**
     * Track chosen in the music dialog, null until one is picked. OK refuses to finish while the
     * music switch is on and this is still null.
     */
    StringSelectBean mMusicBean;

    /**
     * The six positions, filled in initView. Ids 1 to 3 are the upper row and 4 to 6 the lower
     * row, each running left, middle, right.
     */
    ArrayList<StringSelectBean> strings = new ArrayList<>();
    /**
     * Position ids of the time and weather overlays. They start at upper left and upper right, and
     * the dialogs in onClick keep the two different.
     */
    String time_postion = "1";
    String weather_postion = "3";


    @Override
    protected PushEditPresenter bindPresenter() {
        return new PushEditPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StringSelectBean bean1 = new StringSelectBean(getString(R.string.upper_left) ,"1");
        StringSelectBean bean2 = new StringSelectBean(getString(R.string.upper_right),"3");
        StringSelectBean bean3 = new StringSelectBean(getString(R.string.upper_median),"2");
        StringSelectBean bean4 = new StringSelectBean(getString(R.string.lower_left),"4");
        StringSelectBean bean5 = new StringSelectBean(getString(R.string.lower_right),"6");
        StringSelectBean bean6 = new StringSelectBean(getString(R.string.Lower_middle),"5");
        strings.add(bean1);
        strings.add(bean2);
        strings.add(bean3);
        strings.add(bean4);
        strings.add(bean5);
        strings.add(bean6);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_push_edit;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @Override
    public void onErro(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.push_edit_music_weather_text, R.id.push_edit_time_text, R.id.cancel, R.id.ok,R.id.push_edit_music_select_text})
    public void onClick(View view) {
        switch (view.getId()) {
            // The weather dialog leaves out the position time uses. With time at "1" it shows the
            // five other positions, so the two overlays cannot share a spot.
            case R.id.push_edit_music_weather_text:
                ArrayList<StringSelectBean> strings1 = new ArrayList<>();
                for (StringSelectBean bean : strings){
                    if (!bean.getNameId().equals(time_postion)){
                        strings1.add(bean);
                    }
                }
                StringDialog.newInstance(strings1,new StringDialog.OnEmployeeItemClickListener() {
                    @Override
                    public void onItemClickListener(StringSelectBean bean) {
                        push_edit_music_weather_text.setText(bean.getName());
                        weather_postion = bean.getNameId();
                        push_edit_weather_button.setChecked(true);
                    }
                }).show(getSupportFragmentManager(),"");
                break;
            // Same rule the other way round: the time dialog leaves out the weather position.
            case R.id.push_edit_time_text:
                ArrayList<StringSelectBean> strings2 = new ArrayList<>();
                for (StringSelectBean bean : strings){
                    if (!bean.getNameId().equals(weather_postion)){
                        strings2.add(bean);
                    }
                }
                StringDialog.newInstance(strings2,new StringDialog.OnEmployeeItemClickListener() {
                    @Override
                    public void onItemClickListener(StringSelectBean bean) {
                        push_edit_time_text.setText(bean.getName());
                        time_postion = bean.getNameId();
                        push_edit_time_button.setChecked(true);
                    }
                }).show(getSupportFragmentManager(),"");
                break;
            case R.id.cancel:
                finish();
                break;
            // Entries are added in the order time, weather, music, with types 3, 2 and 1 and
            // status 1 for all. Music uses position "0" and its track URL, while the others get an
            // empty URL. With only weather on at upper right, the list holds one entry of type 2
            // at position "3". With no switch on, it serializes to an empty JSON array.
            case R.id.ok:
                if (push_edit_music_button.isChecked()&&mMusicBean == null){
                    ToastUtils.toastLong(getString(R.string.please_choose_bg));
                    return;
                }
                ArrayList<MusicLoadBean> plugInfoList = new ArrayList<>();
                if (push_edit_time_button.isChecked()) {
                    MusicLoadBean time = new MusicLoadBean();
                    time.setStatus(1);
                    time.setPlugType(3);
                    time.setMusicUrl("");
                    time.setPlugPosition(time_postion);
                    plugInfoList.add(time);
                }
                if (push_edit_weather_button.isChecked()) {
                    MusicLoadBean weather = new MusicLoadBean();
                    weather.setStatus(1);
                    weather.setPlugType(2);
                    weather.setMusicUrl("");
                    weather.setPlugPosition(weather_postion);
                    plugInfoList.add(weather);
                }

                if (mMusicBean != null&&push_edit_music_button.isChecked()) {
                    MusicLoadBean music = new MusicLoadBean();
                    music.setStatus(1);
                    music.setPlugType(1);
                    music.setMusicUrl(mMusicBean.getUrl());
                    music.setPlugPosition("0");
                    plugInfoList.add(music);
                }
                String data = new Gson().toJson(plugInfoList);
                Intent intent = new Intent();
                intent.putExtra("data",data);
                setResult(102,intent);
                finish();
                break;
            // A caller that sets "isVideo" gets a toast instead of the track list. Otherwise the
            // presenter is asked for tracks.
            case R.id.push_edit_music_select_text:
                if (getIntent().getBooleanExtra("isVideo",false)){
                    ToastUtils.toastLong(getString(R.string.cannot_music));
                    return;
                }
                mPresenter.getMusic();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns quietly for a null or empty result. Each track becomes a dialog option, and string
     * concatenation turns a null id or URL into the text "null". Picking a track stores it, shows
     * its name and turns the music switch on.
     */
    @Override
    public void setMusic(MusicBean bean) {
        if (bean == null || bean.getContent() == null || bean.getContent().size() < 1)
            return;
        ArrayList<StringSelectBean> strings = new ArrayList<>();
        for (MusicBean.ContentBean bean1 : bean.getContent()){
            StringSelectBean bean2 = new StringSelectBean(bean1.getResourcesName());
            bean2.setNameId(bean1.getResourcesId() + "");
            bean2.setUrl(bean1.getResourcesUrl() + "");
            strings.add(bean2);
        }
        StringDialog.newInstance(strings,new StringDialog.OnEmployeeItemClickListener() {
            @Override
            public void onItemClickListener(StringSelectBean bean) {
              mMusicBean = bean;
              push_edit_music_select_text.setText(bean.getName());
              push_edit_music_button.setChecked(true);
            }
        }).show(getSupportFragmentManager(),"");

    }

}
