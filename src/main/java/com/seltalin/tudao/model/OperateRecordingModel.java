/*
 * Pairs an original map and a current map, both keyed by integer, with a view index and a certain
 * flag. Each getter creates an empty map when its field is null, so the getters never return null,
 * even after a setter stores null. Callers fill a map by changing the one its getter returns.
 */
package com.seltalin.tudao.model;

import java.util.HashMap;

public class OperateRecordingModel {

    private HashMap<Integer,Object> originalMap;
    private HashMap<Integer,Object> currentMap;
    private int viewIndex;
    /**
     * Starts false.
     */
    private boolean isCertain=false;

    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public HashMap<Integer, Object> getOriginalMap() {
        if(originalMap==null){
            originalMap=new HashMap<>();
        }
        return originalMap;
    }

    public void setOriginalMap(HashMap<Integer, Object> originalMap) {
        this.originalMap = originalMap;
    }

    public HashMap<Integer, Object> getCurrentMap() {
        if(currentMap==null){
            currentMap=new HashMap<>();
        }
        return currentMap;
    }

    public void setCurrentMap(HashMap<Integer, Object> currentMap) {
        this.currentMap = currentMap;
    }

    public boolean isCertain() {
        return isCertain;
    }

    public void setCertain(boolean certain) {
        isCertain = certain;
    }
}
