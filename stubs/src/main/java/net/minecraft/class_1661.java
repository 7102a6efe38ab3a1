// Stand-in for Minecraft 1.21.1 (intermediary names): PlayerInventory (main 0-35, armor 36-39, offhand 40).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
	public final List<class_1799> field_7547 = slots(36), field_7548 = slots(4), field_7544 = slots(1);
	public final class_1657 field_7546;
	public int field_7545;

	public class_1661(class_1657 player) { field_7546 = player; }

	private static List<class_1799> slots(int size) { return new ArrayList<>(Collections.nCopies(size, class_1799.field_8037)); }

	private List<class_1799> list(int slot) { return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544; }

	private static int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

	/**
	 * A slot of 41 or more throws here; the game returns the empty stack.
	 */
	public class_1799 method_5438(int slot) { return list(slot).get(index(slot)); }

	/**
	 * Writing slot 41 or more throws here; the game ignores it.
	 */
	public void method_5447(int slot, class_1799 stack) { list(slot).set(index(slot), stack); }

	// updateItems: each list passes its own index, as the game does
	public void method_7381() {
		for (List<class_1799> list : List.of(field_7547, field_7548, field_7544))
			for (int i = 0; i < list.size(); i++)
				if (!list.get(i).method_7960()) list.get(i).method_7917(field_7546.method_37908(), field_7546, i, field_7545 == i);
	}
}
