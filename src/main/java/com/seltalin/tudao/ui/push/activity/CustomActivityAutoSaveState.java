/*
 * Copies six fields of a CustomActivity into a Bundle and back, using each field's name as its
 * key, so both methods must keep the same keys and types.
 */
package com.seltalin.tudao.ui.push.activity;

import android.os.Bundle;

@SuppressWarnings("all")
public class CustomActivityAutoSaveState {

    /**
     * Reads the package-visible fields directly, so the target must be in this package.
     */
    static void onSaveInstanceState(CustomActivity target, Bundle state) {
        state.putString("mName", target.mName);
        state.putString("mGroupIds", target.mGroupIds);
        state.putString("mEquipmentCodes", target.mEquipmentCodes);
        state.putLong("mPlayTime", target.mPlayTime);
        state.putInt("mCount", target.mCount);
        state.putInt("mInt", target.mInt);
    }

    /**
     * Keys missing from state come back as null for the strings and zero for the long and ints.
     */
    static void onRestoreInstanceState(CustomActivity target, Bundle state) {
        target.mName = state.getString("mName");
        target.mGroupIds = state.getString("mGroupIds");
        target.mEquipmentCodes = state.getString("mEquipmentCodes");
        target.mPlayTime = state.getLong("mPlayTime");
        target.mCount = state.getInt("mCount");
        target.mInt = state.getInt("mInt");
    }
}
