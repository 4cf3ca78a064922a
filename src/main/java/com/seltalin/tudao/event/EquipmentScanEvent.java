/*
 * Has no fields or methods; an instance carries only its type.
 */
package com.seltalin.tudao.event;

public class EquipmentScanEvent {

}
