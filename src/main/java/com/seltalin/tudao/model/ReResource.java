/*
 * Carries one position value in a public field, set through the constructor.
 */
package com.seltalin.tudao.model;

public class ReResource {
    public int postion;

    public ReResource(int postion){
        this.postion=postion;
    }
}
