/*
 * Copies four TemplateDetailActivity fields into a Bundle and back, so the template id, thumbnail
 * URL, type id and detail model survive the activity being recreated. The restore step reads the
 * same keys the save step wrote, so renaming a key in one method means renaming it in the other.
 */
package com.seltalin.tudao.ui.main.activity;

import android.os.Bundle;

import com.seltalin.tudao.model.TemplateDetailModel;

public class TemplateDetailActivityAutoSaveState {

    static void onSaveInstanceState(final TemplateDetailActivity instance, Bundle outState) {
        outState.putString("mTemplateId", instance.mTemplateId);
        outState.putString("mThumbnailsUrl", instance.mThumbnailsUrl);
        outState.putSerializable("mModel", instance.mModel);
        outState.putString("mTypeId", instance.mTypeId);
    }

    static void onRestoreInstanceState(final TemplateDetailActivity instance, Bundle savedState) {
        instance.mTemplateId = savedState.getString("mTemplateId");
        instance.mThumbnailsUrl = savedState.getString("mThumbnailsUrl");
        // The cast holds because only a TemplateDetailModel is stored under this key; a missing
        // key gives null.
        instance.mModel = (TemplateDetailModel) savedState.getSerializable("mModel");
        instance.mTypeId = savedState.getString("mTypeId");
    }
}
