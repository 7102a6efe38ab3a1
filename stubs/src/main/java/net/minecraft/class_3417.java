// Stand-in for Minecraft 1.21.1 (intermediary names): SoundEvents.
package net.minecraft;

public class class_3417 {
	public static final class_3414 field_14550 = of("entity.ender_dragon.flap");
	public static final class_3414 field_14588 = of("entity.wither.shoot");
	public static final class_3414 field_14649 = of("entity.iron_golem.attack");
	public static final class_3414 field_14706 = of("entity.player.attack.sweep");
	public static final class_3414 field_14879 = of("entity.enderman.teleport");
	public static final class_3414 field_14999 = of("entity.player.attack.knockback");
	public static final class_3414 field_15016 = of("entity.player.attack.crit");
	public static final class_3414 field_15075 = of("entity.item.break");
	/**
	 * This entry has no registry key here, so its key lookup is empty; Minecraft's reference
	 * carries one.
	 */
	public static final class_6880.class_6883<class_3414> field_15152 = new class_6880.class_6883<>(null, of("entity.generic.explode"));
	public static final class_3414 field_15239 = of("item.shield.break");
	public static final class_3414 field_26980 = of("block.amethyst_block.chime");

	private static class_3414 of(String id) { return class_3414.method_47908(class_2960.method_12829(id)); }
}
