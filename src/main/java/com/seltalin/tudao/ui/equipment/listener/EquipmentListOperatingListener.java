/*
 * Callbacks for deleting or editing one list entry, each given the EquipmentMultipleItem acted on.
 */
package com.seltalin.tudao.ui.equipment.listener;

import com.seltalin.tudao.ui.equipment.adapter.EquipmentMultipleItem;

public interface EquipmentListOperatingListener {

	void equipmentDelete(EquipmentMultipleItem item);

	void equipmentEdit(EquipmentMultipleItem item);

}
