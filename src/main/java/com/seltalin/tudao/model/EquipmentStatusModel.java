/*
 * Holds equipment counts and a list of per-item entries, all set through setters. Nothing here
 * checks that the counts add up to count or that they match the size of the list.
 */
package com.seltalin.tudao.model;

import java.util.List;

public class EquipmentStatusModel {

    private int playNum;
    private int count;
    private int outLineNum;
    private int notPlayNum;
    /**
     * Null until setList is called; getList returns the stored list as is and does not create an
     * empty one.
     */
    private List<EquipmentListStatusModel> list;

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOutLineNum() {
        return outLineNum;
    }

    public void setOutLineNum(int outLineNum) {
        this.outLineNum = outLineNum;
    }

    public int getNotPlayNum() {
        return notPlayNum;
    }

    public void setNotPlayNum(int notPlayNum) {
        this.notPlayNum = notPlayNum;
    }

    public List<EquipmentListStatusModel> getList() {
        return list;
    }

    public void setList(List<EquipmentListStatusModel> list) {
        this.list = list;
    }
}
