/*
 * Saves the six @AutoRestore fields of CustomSingActivity into a Bundle and reads them back, each
 * under a key equal to the field's name.
 */
package com.seltalin.tudao.ui.push.activity;

import android.os.Bundle;

public class CustomSingActivityAutoSaveState {

  static void onSaveInstanceState(CustomSingActivity target, Bundle bundle) {
    bundle.putString("mName", target.mName);
    bundle.putString("mGroupIds", target.mGroupIds);
    bundle.putString("mEquipmentCodes", target.mEquipmentCodes);
    bundle.putLong("mPlayTime", target.mPlayTime);
    bundle.putInt("mCount", target.mCount);
    bundle.putInt("mInt", target.mInt);
  }

  /**
   * A missing key reads back as null for the strings and 0 for the long and the ints.
   */
  static void onRestoreInstanceState(CustomSingActivity target, Bundle bundle) {
    target.mName = bundle.getString("mName");
    target.mGroupIds = bundle.getString("mGroupIds");
    target.mEquipmentCodes = bundle.getString("mEquipmentCodes");
    target.mPlayTime = bundle.getLong("mPlayTime");
    target.mCount = bundle.getInt("mCount");
    target.mInt = bundle.getInt("mInt");
  }
}
