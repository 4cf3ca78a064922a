// Stand-in for Matisse (com.zhihu.matisse): the media kinds a picker can list, each with its MediaStore collection.
package com.zhihu.matisse;

import android.net.Uri;
import android.provider.MediaStore;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), VIDEO(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

    final Uri collection;

    MimeType(Uri collection) {
        this.collection = collection;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(IMAGE);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(VIDEO);
    }
}
