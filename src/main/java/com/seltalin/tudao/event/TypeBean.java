/*
 * Immutable event with one orientation state, set in the constructor and only read after that.
 */
package com.seltalin.tudao.event;

/**
 * state 0: vertical templates, 1: horizontal.
 */
public class TypeBean {
    private int state;

    public TypeBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
