/*
 * Wraps a Serializable ArrayList of PhotoMultipleItem so the list can travel as one object. The
 * list starts empty, though the setter may replace it with null.
 */
package com.seltalin.tudao.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PushBean implements Serializable {

    private ArrayList<PhotoMultipleItem> mArrayList= new ArrayList<>();

    public ArrayList<PhotoMultipleItem> getArrayList() {
        return mArrayList;
    }

    public void setArrayList(ArrayList<PhotoMultipleItem> arrayList) {
        mArrayList = arrayList;
    }
}
