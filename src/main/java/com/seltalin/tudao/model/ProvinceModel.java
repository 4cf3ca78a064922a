package com.seltalin.tudao.model;

/**
 * Province of the address list; read, not shown.
 */
public class ProvinceModel {

}
