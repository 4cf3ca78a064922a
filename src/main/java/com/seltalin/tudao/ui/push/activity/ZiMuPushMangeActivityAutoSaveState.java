/*
 * Copies the six @AutoRestore fields of ZiMuPushMangeActivity into a Bundle and back, using the
 * field names as keys; the activity saves in onSaveInstanceState and restores in onCreate only
 * when a saved Bundle exists.
 */
package com.seltalin.tudao.ui.push.activity;

import android.os.Bundle;

public class ZiMuPushMangeActivityAutoSaveState {

    static void onSaveInstanceState(ZiMuPushMangeActivity $this, Bundle outState) {
        outState.putString("mName", $this.mName);
        outState.putString("mGroupIds", $this.mGroupIds);
        outState.putString("mEquipmentCodes", $this.mEquipmentCodes);
        outState.putLong("mPlayTime", $this.mPlayTime);
        outState.putInt("mCount", $this.mCount);
        outState.putInt("mInt", $this.mInt);
    }

    /**
     * A missing key gives null for the strings and 0 for mPlayTime, mCount and mInt.
     */
    static void onRestoreInstanceState(ZiMuPushMangeActivity $this, Bundle savedInstanceState) {
        $this.mName = savedInstanceState.getString("mName");
        $this.mGroupIds = savedInstanceState.getString("mGroupIds");
        $this.mEquipmentCodes = savedInstanceState.getString("mEquipmentCodes");
        $this.mPlayTime = savedInstanceState.getLong("mPlayTime");
        $this.mCount = savedInstanceState.getInt("mCount");
        $this.mInt = savedInstanceState.getInt("mInt");
    }
}
