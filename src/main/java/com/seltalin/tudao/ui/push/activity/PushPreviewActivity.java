/*
 * Shows a preview of one image or video whose location comes from the "path" extra. A "type" extra
 * of 2 loads it into the rounded image view through Glide; 3 sets it up in the video player and
 * loads a thumbnail from the same path; any other value, including the default 0, shows neither.
 * Tapping the main view closes the screen, and onDestroy resets all players.
 */
package com.seltalin.tudao.ui.push.activity;

import android.os.Bundle;
import android.view.View;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.push.view.MyJzvdStd;
import com.makeramen.roundedimageview.RoundedImageView;

public class PushPreviewActivity extends BaseActivity {
  private MyJzvdStd mJzvdStd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_push_preview);

    RoundedImageView roundedImageView = findViewById(R.id.riv_image);
    mJzvdStd = findViewById(R.id.videoplayer);
    String path = getIntent().getStringExtra("path");
    if (getIntent().getIntExtra("type", 0) == 2) {
      roundedImageView.setVisibility(View.VISIBLE);
      Glide.with(this)
          .load(path)
          .placeholder(R.drawable.placeholder_nine_lattice)
          .error(R.drawable.placeholder_nine_lattice)
          .dontAnimate()
          .into(roundedImageView);
    } else if (getIntent().getIntExtra("type", 0) == 3) {
      mJzvdStd.setVisibility(View.VISIBLE);
      mJzvdStd.dismissProgressDialog();
      Jzvd.WIFI_TIP_DIALOG_SHOWED = true;//dialog和流量暂停播放不需要了
      // Sets up the player with the path, an empty title and a screen value of 0.
      mJzvdStd.setUp(path
          , "", 0);
      // The thumbnail comes from the same path as the video, with the same placeholder on loading
      // and on error.
      Glide.with(this)
          .load(path)
          .placeholder(R.drawable.placeholder_nine_lattice)
          .error(R.drawable.placeholder_nine_lattice)
          .dontAnimate()
          .into(mJzvdStd.thumbImageView);
    }

    findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

  }

  @Override
  protected void onDestroy() {
    // Stops and resets every player before the activity is torn down.
    Jzvd.resetAllVideos();
    super.onDestroy();
  }
}
