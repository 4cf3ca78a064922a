/*
 * Declares six row actions (delete, edit, see, dingwei, sleep and seekBar), each receiving the
 * EquipmentManagerMultipleItem the action applies to.
 */
package com.seltalin.tudao.ui.equipment.listener;

import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;

public interface EquipmentListManagerOperatingListener {

	void equipmentDelete(EquipmentManagerMultipleItem item);

	void equipmentEdit(EquipmentManagerMultipleItem item);

	void equipmentSee(EquipmentManagerMultipleItem item);

	void dingwei(EquipmentManagerMultipleItem item);

	void sleep(EquipmentManagerMultipleItem item);

	void seekBar(EquipmentManagerMultipleItem item);
}
