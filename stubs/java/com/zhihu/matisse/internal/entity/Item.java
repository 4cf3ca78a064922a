// Stand-in for Matisse (com.zhihu.matisse.internal.entity): one MediaStore entry offered by the picker.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final Uri uri;

    public Item(Uri uri) {
        this.uri = uri;
    }
}
