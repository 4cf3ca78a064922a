// Stand-in for Matisse (com.zhihu.matisse): the choices of one pick (media kinds, filters, maximum, orientation), read by MatisseActivity.
package com.zhihu.matisse;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    static Set<MimeType> sMimeTypes;
    static List<Filter> sFilters;
    static int sMaxSelectable;
    static int sOrientation;
    private final Matisse mMatisse;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        sMimeTypes = mimeTypes;
        sFilters = new ArrayList<>();
        sMaxSelectable = 1;
        sOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public SelectionCreator addFilter(Filter filter) {
        sFilters.add(filter);
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        sMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        sOrientation = orientation;
        return this;
    }

    // The look of the library's grid (one media kind, counters, thumbnails, image engine) does not apply to the stand-in's list.
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        mMatisse.start(requestCode);
    }
}
