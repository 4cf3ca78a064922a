package com.seltalin.tudao.model;

/**
 * 内部素材
 */
public class InternalResourcesModel {

}
