// Stand-in for Minecraft 1.21.1 (intermediary names): LivingEntity: health, damage, effects, equipment, item use.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public abstract class class_1309 extends class_1297 {
	public float field_6220, field_6241, field_6283;
	private final class_5132 attributes;
	private float health, lastDamageTaken;
	private class_1309 attacker, attacking;
	private int lastAttackedTime, lastAttackTime, deathTime;
	private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private class_1799 activeItem = class_1799.field_8037;
	private class_1268 activeHand = class_1268.field_5808;
	private int itemUseTimeLeft;

	protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
		attributes = Objects.requireNonNull(class_5135.method_26873(type), "no default attributes for " + type.method_5897().getString());
		health = method_6063();
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
	}

	/**
	 * Nothing is written to the tag here, unlike Minecraft, which saves health, effects and more.
	 */
	public void method_5652(class_2487 nbt) {
	}

	/**
	 * Nothing is read from the tag here, unlike Minecraft, which restores that saved state.
	 */
	public void method_5749(class_2487 nbt) {
	}

	public static class_5132.class_5133 method_26827() {
		return new class_5132.class_5133().method_26868(class_5134.field_23716, 20).method_26866(class_5134.field_23718)
				.method_26866(class_5134.field_23719).method_26866(class_5134.field_23724).method_26866(class_5134.field_47761);
	}

	public double method_45325(class_6880<class_1320> attribute) { return attributes.method_26864(attribute); }

	public float method_6032() { return health; }

	public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }

	public float method_6063() { return (float) method_45325(class_5134.field_23716); }

	public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }

	public boolean method_29504() { return health <= 0; }

	@Override
	public boolean method_5805() { return super.method_5805() && health > 0; }

	/**
	 * No armor, resistance or absorption lowers the amount here, unlike Minecraft, which applies
	 * them before taking health.
	 */
	public boolean method_5643(class_1282 source, float amount) {
		if (method_37908().method_8608() || method_29504()) return false;
		if (field_6008 > 10) {
			if (amount <= lastDamageTaken) return false;
			float extra = amount - lastDamageTaken;
			lastDamageTaken = amount;
			amount = extra;
		} else {
			lastDamageTaken = amount;
			field_6008 = 20;
		}
		if (source.method_5529() instanceof class_1309 living) {
			attacker = living;
			lastAttackedTime = field_6012;
			living.attacking = this;
			living.lastAttackTime = living.field_6012;
		}
		method_6033(health - amount);
		if (method_29504()) method_6078(source);
		return true;
	}

	/**
	 * Does nothing on death here, unlike Minecraft, which drops loot.
	 */
	public void method_6078(class_1282 damageSource) {
	}

	@Override
	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
		int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
		return damage > 0 && method_5643(source, damage);
	}

	public class_1309 method_6065() { return attacker; }

	public int method_6117() { return lastAttackedTime; }

	public class_1309 method_6052() { return attacking; }

	public int method_6083() { return lastAttackTime; }

	public boolean method_6092(class_1293 effect) {
		class_1293 old = effects.get(effect.method_5579());
		if (old != null && (effect.method_5578() < old.method_5578()
				|| effect.method_5578() == old.method_5578() && effect.method_5584() <= old.method_5584())) return false;
		effects.put(effect.method_5579(), effect);
		return true;
	}

	public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }

	public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }

	public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

	public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

	private static class_1304 slot(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }

	public class_1799 method_5998(class_1268 hand) { return method_6118(slot(hand)); }

	public void method_6122(class_1268 hand, class_1799 stack) { method_5673(slot(hand), stack); }

	public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

	public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

	public void method_6019(class_1268 hand) {
		activeItem = method_5998(hand);
		activeHand = hand;
		itemUseTimeLeft = activeItem.method_7935(this);
	}

	public class_1799 method_6030() { return activeItem; }

	protected void method_6040() {
		if (activeItem.method_7960()) return;
		class_1799 result = activeItem.method_7910(method_37908(), this);
		if (result != activeItem) method_6122(activeHand, result);
		activeItem = class_1799.field_8037;
	}

	@Override
	void move(double gravity) {
		class_1293 levitation = effects.get(class_1294.field_5902);
		if (levitation == null) {
			super.move(gravity);
			return;
		}
		class_243 v = method_18798();
		method_18800(v.field_1352, v.field_1351 + (0.05 * (levitation.method_5578() + 1) - v.field_1351) * 0.2, v.field_1350);
		super.move(0);
	}

	@Override
	public void method_5773() {
		field_6220 = field_6283;
		super.method_5773();
		if (method_37908().method_8608()) return;
		if (field_6008 > 0) field_6008--;
		effects.values().removeIf(e -> !e.tick());
		if (!activeItem.method_7960() && --itemUseTimeLeft <= 0) method_6040();
		if (method_29504() && !(this instanceof class_1657) && ++deathTime >= 20) method_5650(class_5529.field_26998);
	}
}
