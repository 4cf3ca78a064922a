/*
 * Copies the six @AutoRestore fields of LinPushActivity into a Bundle and back, each under a key
 * equal to its field name, so save and restore must keep the same keys and types.
 */
package com.seltalin.tudao.ui.push.activity;

import android.os.Bundle;

public class LinPushActivityAutoSaveState {
  static void onSaveInstanceState(final LinPushActivity activity, final Bundle bundle) {
    bundle.putString("mName", activity.mName);
    bundle.putString("mGroupIds", activity.mGroupIds);
    bundle.putString("mEquipmentCodes", activity.mEquipmentCodes);
    bundle.putLong("mPlayTime", activity.mPlayTime);
    bundle.putInt("mCount", activity.mCount);
    bundle.putInt("mInt", activity.mInt);
  }

  /**
   * A missing key yields null for the strings and 0 for the long and int values.
   */
  static void onRestoreInstanceState(final LinPushActivity activity, final Bundle bundle) {
    activity.mName = bundle.getString("mName");
    activity.mGroupIds = bundle.getString("mGroupIds");
    activity.mEquipmentCodes = bundle.getString("mEquipmentCodes");
    activity.mPlayTime = bundle.getLong("mPlayTime");
    activity.mCount = bundle.getInt("mCount");
    activity.mInt = bundle.getInt("mInt");
  }

}
