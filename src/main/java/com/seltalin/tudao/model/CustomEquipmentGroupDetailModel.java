/*
 * A model class that declares no fields or methods of its own.
 */
package com.seltalin.tudao.model;

public class CustomEquipmentGroupDetailModel {
}
