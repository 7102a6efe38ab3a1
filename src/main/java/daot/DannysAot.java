/*
 * Registers the mod's shared content as static fields, so it exists as soon as the class loads:
 * entity types with their default attributes, items, a data component and two boolean game rules.
 * onInitialize then sets up sounds and networking, adds four end-of-tick handlers, and clears
 * per-player state on disconnect. Mahoraga summons go through a small queue.
 * scheduleMahoragaSummon records an absolute due tick, and tickMahoragaSummons, run at the end of
 * every server tick, drops each entry once it is due, spawning the Mahoraga only if its player is
 * still there.
 */
package daot;

import daot.network.ModNetworking;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_7923;
import net.minecraft.class_9331;
import net.minecraft.server.MinecraftServer;

public class DannysAot implements ModInitializer {
	public static final String MOD_ID = "dannys-aot";

	/**
	 * Each entity passes its box width and height in blocks. Mahoraga uses its own attribute
	 * builder, while every titan, eye and nape below shares the same builder from
	 * class_1308.method_26828.
	 */
	public static final class_1299<MahoragaEntity> MAHORAGA = registerEntity("mahoraga", MahoragaEntity::new, 1.4F, 3.6F, MahoragaEntity.createAttributes());
	public static final class_1299<AttackTitanEntity> ATTACK_TITAN = registerEntity("attack_titan", AttackTitanEntity::new, 4.0F, 15.0F, class_1308.method_26828());
	public static final class_1299<ArmoredTitanEntity> ARMORED_TITAN = registerEntity("armored_titan", ArmoredTitanEntity::new, 4.0F, 15.0F, class_1308.method_26828());
	public static final class_1299<ColossalTitanEntity> COLOSSAL_TITAN = registerEntity("colossal_titan", ColossalTitanEntity::new, 4.0F, 15.0F, class_1308.method_26828());
	public static final class_1299<FemaleTitanEntity> FEMALE_TITAN = registerEntity("female_titan", FemaleTitanEntity::new, 4.0F, 15.0F, class_1308.method_26828());
	public static final class_1299<BeastTitanEntity> BEAST_TITAN = registerEntity("beast_titan", BeastTitanEntity::new, 4.0F, 15.0F, class_1308.method_26828());
	public static final class_1299<WarhammerTitanEntity> WARHAMMER_TITAN = registerEntity("warhammer_titan", WarhammerTitanEntity::new, 4.0F, 15.0F, class_1308.method_26828());
	public static final class_1299<AbnormalTitanEntity> ABNORMAL_TITAN = registerEntity("abnormal_titan", AbnormalTitanEntity::new, 4.0F, 15.0F, class_1308.method_26828());
	/**
	 * The eyes all use a 0.5 by 0.5 box, far smaller than the 4 by 15 titans; the nape is wide and
	 * flat at 2 by 1.
	 */
	public static final class_1299<AttackTitanEyeEntity> ATTACK_TITAN_EYE = registerEntity("attack_titan_eye", AttackTitanEyeEntity::new, 0.5F, 0.5F, class_1308.method_26828());
	public static final class_1299<ArmoredTitanEyeEntity> ARMORED_TITAN_EYE = registerEntity("armored_titan_eye", ArmoredTitanEyeEntity::new, 0.5F, 0.5F, class_1308.method_26828());
	public static final class_1299<ColossalTitanEyeEntity> COLOSSAL_TITAN_EYE = registerEntity("colossal_titan_eye", ColossalTitanEyeEntity::new, 0.5F, 0.5F, class_1308.method_26828());
	public static final class_1299<FemaleTitanEyeEntity> FEMALE_TITAN_EYE = registerEntity("female_titan_eye", FemaleTitanEyeEntity::new, 0.5F, 0.5F, class_1308.method_26828());
	public static final class_1299<BeastTitanEyeEntity> BEAST_TITAN_EYE = registerEntity("beast_titan_eye", BeastTitanEyeEntity::new, 0.5F, 0.5F, class_1308.method_26828());
	public static final class_1299<WarhammerTitanEyeEntity> WARHAMMER_TITAN_EYE = registerEntity("warhammer_titan_eye", WarhammerTitanEyeEntity::new, 0.5F, 0.5F, class_1308.method_26828());
	public static final class_1299<FritzTitanNapeEntity> FRITZ_TITAN_NAPE = registerEntity("fritz_titan_nape", FritzTitanNapeEntity::new, 2.0F, 1.0F, class_1308.method_26828());

	/**
	 * registerItem returns the very instance it registers, so these fields are the registered
	 * objects; the wheel test checks this with assertSame against a registry lookup by id.
	 */
	public static final DivineWheelItem DIVINE_WHEEL = registerItem("divine_wheel",
			new DivineWheelItem(class_1740.field_21977, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1)));
	public static final VonsDreadItem VONS_DREAD = registerItem("vons_dread", new VonsDreadItem());
	public static final BasementKeyItem BASEMENT_KEY = registerItem("basement_key",
			new BasementKeyItem(class_1740.field_21977, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1)));
	public static final BladeItem BLADE = registerItem("blade", new BladeItem(new class_1792.class_1793().method_7889(1)));

	/**
	 * A component type registered under dannys-aot:laced_food that carries a LacedFoodData. The
	 * tests set it on bread to lace it.
	 */
	public static final class_9331<LacedFoodData> LACED_FOOD_DATA = class_2378.method_10230(class_7923.field_49658, id("laced_food"),
			class_9331.<LacedFoodData>method_57873().method_57880());

	/**
	 * Both rules default to true. isTitanGriefingEnabled reads the griefing rule from a given
	 * world's game rules.
	 */
	public static final class_1928.class_4313<class_1928.class_4310> RULE_SHIFT_BOSS_BARS =
			GameRuleRegistry.register("shiftBossBars", class_1928.class_5198.field_24095, class_1928.class_4310.method_20759(true));
	public static final class_1928.class_4313<class_1928.class_4310> RULE_TITAN_GRIEFING =
			GameRuleRegistry.register("titanGriefing", class_1928.class_5198.field_24095, class_1928.class_4310.method_20759(true));

	/**
	 * The player is held by UUID rather than by reference, so it is looked up again when the
	 * summon is due, and a player who has left is then simply not found. dueTick is an absolute
	 * server tick, not a countdown.
	 */
	private record PendingSummon(class_3218 world, UUID playerUuid, int dueTick) {
	}

	/**
	 * Entries are only added by scheduleMahoragaSummon and only removed by the end-of-tick
	 * handler, and each one stays until it is due.
	 */
	private static final List<PendingSummon> PENDING_SUMMONS = new ArrayList<>();

	@Override
	public void onInitialize() {
		// Payload types are registered here, before any of the tick handlers that may send
		// payloads are added.
		ModSounds.init();
		ModNetworking.register();
		// The four handlers are added in this order and run at the end of each server tick.
		ServerTickEvents.END_SERVER_TICK.register(AuraHandler::onServerTick);
		ServerTickEvents.END_SERVER_TICK.register(DivineWheelAdaptation::serverTick);
		ServerTickEvents.END_SERVER_TICK.register(TamedMahoragaTracker::serverTick);
		ServerTickEvents.END_SERVER_TICK.register(DannysAot::tickMahoragaSummons);
		// Each of the three trackers drops the leaving connection's player. The aura test relies
		// on this when it finds isAuraActive false after Alex leaves.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			AuraHandler.onPlayerDisconnect(handler.field_14140);
			DivineWheelAdaptation.onPlayerDisconnect(handler.field_14140);
			TamedMahoragaTracker.onPlayerDisconnect(handler.field_14140);
		});
	}

	/**
	 * Builds an identifier in the mod's namespace; for example, id("blade") gives
	 * dannys-aot:blade.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	/**
	 * Builds the type with spawn group field_6302 and the given box, registers it under id(name),
	 * then registers its default attributes through Fabric. The entity type can't get its
	 * attributes before it exists.
	 */
	private static <T extends class_1309> class_1299<T> registerEntity(String name, class_1299.class_4049<T> factory, float width, float height,
			class_5132.class_5133 attributes) {
		class_1299<T> type = class_2378.method_10230(class_7923.field_41177, id(name),
				class_1299.class_1300.method_5903(factory, class_1311.field_6302).method_17687(width, height).method_5905(name));
		FabricDefaultAttributeRegistry.register(type, attributes);
		return type;
	}

	private static <T extends class_1792> T registerItem(String name, T item) {
		return class_2378.method_10230(class_7923.field_41178, id(name), item);
	}

	public static boolean isTitanGriefingEnabled(class_1937 world) {
		return world.method_8450().method_8355(RULE_TITAN_GRIEFING);
	}

	/** A wild Mahoraga appears behind the player after the delay, if the player is still there. */
	public static void scheduleMahoragaSummon(class_3218 world, UUID playerUuid, int delayTicks) {
		// The due tick is absolute. With the server at tick 1000 and a delay of 40, the summon
		// fires at the first end-of-tick whose tick count is at least 1040.
		PENDING_SUMMONS.add(new PendingSummon(world, playerUuid, world.method_8503().method_3780() + delayTicks));
	}

	private static void tickMahoragaSummons(MinecraftServer server) {
		PENDING_SUMMONS.removeIf(summon -> {
			// Entries whose world belongs to another server instance, and entries not yet due,
			// return false and stay queued.
			if (summon.world().method_8503() != server || server.method_3780() < summon.dueTick()) return false;
			class_3222 player = server.method_3760().method_14602(summon.playerUuid());
			// The Mahoraga spawns only if the player is online and still in the same world. Once
			// due, the entry is removed either way by returning true, so a missed summon is never
			// retried.
			if (player != null && player.method_51469() == summon.world()) {
				// The Mahoraga is built behind the player and starts its summon animation before
				// it is added to the world.
				MahoragaEntity mahoraga = TamedMahoragaTracker.createBehind(player);
				mahoraga.startSummonAnimation();
				summon.world().method_8649(mahoraga);
			}
			return true;
		});
	}
}
