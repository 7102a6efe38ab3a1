// Stand-in for Minecraft 1.21.1 (intermediary names): EquipmentSlot, with the armor index of each armor slot.
package net.minecraft;

public enum class_1304 {
	field_6173(-1), field_6171(-1), field_6166(0), field_6172(1), field_6174(2), field_6169(3);

	private final int armorIndex;

	class_1304(int armorIndex) { this.armorIndex = armorIndex; }

	public int method_5927() { return armorIndex; }
}
