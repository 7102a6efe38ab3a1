/*
 * Tests the Divine Wheel as a worn item. Marked copies stay where they are while unmarked ones
 * vanish from hand, head and the other hand. Repeated damage of one key is adapted to after a
 * delay and is then cancelled. Adaptation pauses while a tamed Mahoraga is out. Damage keys get
 * readable names. The tamed Mahoraga is summoned behind its owner, follows and fights, saves its
 * owner and adaptations, and leaves with its owner. The helpers equip a marked wheel, query
 * adaptation on the worn stack and read the wheel's animation controller.
 */
package daot;

import static org.junit.jupiter.api.Assertions.*;

import daot.network.DivineWheelAdaptSyncPayload;
import daot.network.DivineWheelSummonSyncPayload;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1540;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8109;
import net.minecraft.class_8111;

import org.junit.jupiter.api.Test;

class DivineWheelTest extends HostTest {
	/**
	 * Keys take the form kind:namespace:path. Cactus damage gives the damage_type kind followed by
	 * the type's id.
	 */
	static final String CACTUS = "damage_type:minecraft:cactus";

	/**
	 * The wheel is marked before it is equipped; an unmarked wheel is stripped on the next tick.
	 */
	class_3222 wearWheel(String name) {
		class_3222 player = join(name);
		class_1799 wheel = new class_1799(DannysAot.DIVINE_WHEEL);
		DivineWheelItem.markLegitimate(wheel);
		player.method_5673(class_1304.field_6169, wheel);
		return player;
	}

	static boolean adapted(class_3222 player, String key) {
		return DivineWheelAdaptation.isAdapted(player.method_6118(class_1304.field_6169), key);
	}

	static String wheelAnimation(class_3222 wearer) {
		return playing(DannysAot.DIVINE_WHEEL.getAnimatableInstanceCache().getManagerForId(wearer.method_5628())
				.getAnimationControllers().get("wheel_controller"));
	}

	/** The owner's tamed Mahoraga, its summon played out. */
	MahoragaEntity summonedMahoraga(class_3222 owner) {
		// The toggle spawns the Mahoraga at once. The 53 ticks let its summon animation finish,
		// which the key test sees end within 54 ticks of the press.
		TamedMahoragaTracker.toggle(owner);
		run("tick 53");
		return TamedMahoragaTracker.getActiveMahoraga(owner);
	}

	@Test
	void wheelNamesItsAdaptationsAndOnlyAMarkedCopyStays() {
		class_3222 steve = join("Steve");
		assertSame(DannysAot.DIVINE_WHEEL, class_7923.field_41178.method_10223(DannysAot.id("divine_wheel")));
		class_1799 unmarked = new class_1799(DannysAot.DIVINE_WHEEL), marked = new class_1799(DannysAot.DIVINE_WHEEL);
		DivineWheelItem.markLegitimate(marked);
		class_1799 bread0 = new class_1799(class_1802.field_8229), bread3 = new class_1799(class_1802.field_8229);
		steve.method_31548().method_5447(0, bread0);
		steve.method_31548().method_5447(1, marked);
		steve.method_31548().method_5447(2, unmarked);
		steve.method_31548().method_5447(3, bread3);
		// Selecting slot 2 makes the unmarked wheel the held item. After one tick the held, worn
		// and other-hand items are all empty, while the marked wheel and both breads keep their
		// slots as the same objects.
		steve.method_31548().field_7545 = 2;
		steve.method_5673(class_1304.field_6169, new class_1799(DannysAot.DIVINE_WHEEL));
		steve.method_5673(class_1304.field_6171, new class_1799(DannysAot.VONS_DREAD));
		host.tick();
		assertTrue(steve.method_6047().method_7960() && steve.method_6118(class_1304.field_6169).method_7960() && steve.method_6079().method_7960());
		assertSame(marked, steve.method_31548().method_5438(1));
		assertSame(bread0, steve.method_31548().method_5438(0));
		assertSame(bread3, steve.method_31548().method_5438(3));

		// The tooltip lists each adaptation by its display name, indented by one space, under an
		// "Adapted to:" header.
		DivineWheelAdaptation.addAdaptation(marked, CACTUS, "Cactus");
		assertEquals(List.of("Divine Wheel", "Adapted to:", " Cactus"), marked.method_7950(class_1792.class_9635.field_51353, steve,
				class_1836.field_41070).stream().map(class_2561::getString).toList());
	}

	@Test
	void wornWheelAdaptsToADamageKeyAndThenCancelsIt() {
		class_3222 steve = wearWheel("Steve");
		// The first hit lands (20 to 19). Adaptation completes exactly 200 ticks after it, not at
		// 199.
		assertEquals(19, damage(steve, 1, "minecraft:cactus", null));
		run("tick 199");
		assertFalse(adapted(steve, CACTUS));
		host.tick();
		assertTrue(adapted(steve, CACTUS));
		// Completing an adaptation plays the tame_summon sound and sends exactly one sync payload
		// carrying the wearer's id.
		assertTrue(host.output.stream().anyMatch(line -> line.startsWith("sound dannys-aot:tame_summon")));
		assertEquals(List.of(new DivineWheelAdaptSyncPayload(steve.method_5628())), sent(DivineWheelAdaptSyncPayload.class));
		run("tick 20");
		// Health stays at 19, so the adapted key is now cancelled.
		assertEquals(19, damage(steve, 1, "minecraft:cactus", null));
	}

	@Test
	void repeatHitsHalveTheWaitAndGenericKillAlwaysPasses() {
		class_3222 steve = wearWheel("Steve");
		// A second hit with the same key halves the wait from 200 ticks to 100.
		damage(steve, 1, "minecraft:cactus", null);
		damage(steve, 1, "minecraft:cactus", null);
		run("tick 99");
		assertFalse(adapted(steve, CACTUS));
		host.tick();
		assertTrue(adapted(steve, CACTUS));

		// generic_kill is never adapted: it still lands after 200 more ticks, taking health from
		// 14 to 9.
		assertEquals(14, damage(steve, 5, "minecraft:generic_kill", null));
		run("tick 200");
		assertEquals(9, damage(steve, 5, "minecraft:generic_kill", null));
		assertFalse(adapted(steve, "damage_type:minecraft:generic_kill"));
	}

	@Test
	void adaptationPausesWhileMahoragaIsOut() {
		class_3222 steve = wearWheel("Steve");
		damage(steve, 1, "minecraft:cactus", null);
		run("tick 100");
		// A Mahoraga summoned 100 ticks into the cactus wait freezes the countdown for the next
		// 300 ticks. Once it is dismissed, the remaining 100 ticks complete cactus, while the
		// magic hit taken in the meantime is still not adapted.
		TamedMahoragaTracker.toggle(steve);
		damage(steve, 1, "minecraft:magic", null);
		run("tick 300");
		assertFalse(adapted(steve, CACTUS));
		TamedMahoragaTracker.toggle(steve);
		run("tick 100");
		assertTrue(adapted(steve, CACTUS));
		assertFalse(adapted(steve, "damage_type:minecraft:magic"));
	}

	@Test
	void damageKeysAndDisplayNames() {
		class_3222 steve = join("Steve");
		class_1540 rock = spawn(class_1299.field_6089, 0, 70, 0);
		AttackTitanEyeEntity eye = spawn(DannysAot.ATTACK_TITAN_EYE, 0, 64, 0);
		steve.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8229));
		// Each source is built from a damage type, a direct entity and an attacker. A falling
		// block as the arrow's direct entity gives a projectile key. A player's hit takes the held
		// bread as a melee key. A mob attack gives an unarmed key from the attacker's type.
		// Sourceless hits give the damage-type key. Fall is shown as "Fall Damage".
		String[][] cases = {
				{"projectile:minecraft:falling_block", "Falling Block"}, {"melee:minecraft:bread", "Bread"},
				{"unarmed:dannys-aot:attack_titan_eye", "Attack Titan Eye"}, {"damage_type:minecraft:fall", "Fall Damage"},
				{"damage_type:minecraft:sonic_boom", "Sonic Boom"}};
		class_1297[][] sources = {{rock, steve}, {steve, steve}, {eye, eye}, {null, null}, {null, null}};
		String[] types = {"arrow", "player_attack", "mob_attack", "fall", "sonic_boom"};
		for (int i = 0; i < cases.length; i++) {
			class_1282 source = new class_1282(class_8109.entry(class_8111.key(types[i])), sources[i][0], sources[i][1]);
			String key = DivineWheelAdaptation.getDamageKey(source);
			assertEquals(cases[i][0], key);
			assertEquals(cases[i][1], DivineWheelAdaptation.getDisplayName(source, key));
		}
	}

	@Test
	void wheelKeySummonsATamedMahoragaBehindThePlayerAndDismissesIt() {
		// At yaw 90 the Mahoraga appears at (2, 64, 0), two blocks behind the player, in its
		// summon attack state.
		class_3222 steve = wearWheel("Steve");
		steve.method_36456(90);
		run("press key.dannys-aot.divine_wheel", "tick 2");
		MahoragaEntity mahoraga = TamedMahoragaTracker.getActiveMahoraga(steve);
		assertTrue(mahoraga.isTamed() && mahoraga.isSummoning());
		assertEquals(MahoragaEntity.ATTACK_SUMMON, mahoraga.getAttackState());
		assertEquals(0, new class_243(2, 64, 0).method_1022(mahoraga.method_19538()), 1e-6);
		run("tick 52");
		assertFalse(mahoraga.isSummoning());

		// A second press removes the Mahoraga. The owner got one summon sync payload for the
		// summon and one for the dismissal, in that order.
		run("press key.dannys-aot.divine_wheel", "tick 2");
		assertTrue(mahoraga.method_31481());
		assertNull(TamedMahoragaTracker.getActiveMahoraga(steve));
		assertEquals(List.of(new DivineWheelSummonSyncPayload(steve.method_5628(), true), new DivineWheelSummonSyncPayload(steve.method_5628(), false)),
				sent(DivineWheelSummonSyncPayload.class));
	}

	@Test
	void mahoragaGoesWhenTheWheelComesOffOrItsOwnerLeaves() {
		class_3222 steve = wearWheel("Steve"), alex = wearWheel("Alex");
		// Steve's wheel is taken off and Alex leaves. After one tick both Mahoragas are removed,
		// and toggling without a wheel summons nothing.
		TamedMahoragaTracker.toggle(steve);
		TamedMahoragaTracker.toggle(alex);
		MahoragaEntity steves = TamedMahoragaTracker.getActiveMahoraga(steve), alexs = TamedMahoragaTracker.getActiveMahoraga(alex);
		steve.method_5673(class_1304.field_6169, class_1799.field_8037);
		run("leave Alex", "tick 1");
		assertTrue(steves.method_31481() && alexs.method_31481());
		assertFalse(TamedMahoragaTracker.hasActiveMahoraga(steve.method_5667()) || TamedMahoragaTracker.hasActiveMahoraga(alex.method_5667()));
		TamedMahoragaTracker.toggle(steve);
		assertFalse(TamedMahoragaTracker.hasActiveMahoraga(steve.method_5667()));
	}

	@Test
	void tamedMahoragaFollowsItsOwnerFightsWhatItFightsAndReturnsWhenItCrouches() {
		class_3222 steve = wearWheel("Steve");
		MahoragaEntity mahoraga = summonedMahoraga(steve);
		// Within 60 ticks of the owner moving 20 blocks, the Mahoraga is within 3 blocks of (20,
		// 64, -2).
		steve.method_5814(20, 64, 0);
		run("tick 60");
		assertTrue(Math.sqrt(mahoraga.method_5649(20, 64, -2)) <= 3);

		AttackTitanEyeEntity eye = spawn(DannysAot.ATTACK_TITAN_EYE, 30, 64, 0);
		// The owner's hit makes the eye the Mahoraga's target within two ticks. Sneaking clears
		// both the target and the combat state.
		damage(eye, 1, "minecraft:player_attack", steve);
		run("tick 2");
		assertSame(eye, mahoraga.method_5968());
		assertTrue(mahoraga.isTamedInCombat());
		run("sneak Steve on", "tick 3");
		assertNull(mahoraga.method_5968());
		assertFalse(mahoraga.isTamedInCombat());
	}

	@Test
	void tamedMahoragaNeverHurtsItsOwner() {
		class_3222 steve = wearWheel("Steve");
		MahoragaEntity mahoraga = summonedMahoraga(steve);
		// The punchbag has method_5977 set and rides an eye beside the owner. The Mahoraga keeps
		// fighting it for 400 ticks and never lowers Steve's health below 20.
		MahoragaEntity punchbag = spawn(DannysAot.MAHORAGA, 0, 64, 0);
		punchbag.method_5977(true);
		punchbag.method_5873(spawn(DannysAot.ATTACK_TITAN_EYE, 0.8, 63.5, 0), true);
		damage(punchbag, 1, "minecraft:player_attack", steve);
		run("tick 400");
		assertSame(punchbag, mahoraga.method_5968());
		assertEquals(20, steve.method_6032());
	}

	@Test
	void savedTamedMahoragaLoadsWithItsOwnerAndAdaptations() {
		class_3222 steve = wearWheel("Steve");
		MahoragaEntity mahoraga = summonedMahoraga(steve);
		// One cactus hit and 200 ticks later, the Mahoraga has adapted. Its saved data then
		// restores the owner and that adaptation into a new entity, so cactus is cancelled while
		// magic still lands, even though the owner now wears a new wheel.
		damage(mahoraga, 1, "minecraft:cactus", null);
		run("tick 200");
		class_2487 nbt = new class_2487();
		mahoraga.method_5652(nbt);
		mahoraga.method_31472();
		class_1799 freshWheel = new class_1799(DannysAot.DIVINE_WHEEL);
		DivineWheelItem.markLegitimate(freshWheel);
		steve.method_5673(class_1304.field_6169, freshWheel);

		MahoragaEntity loaded = spawn(DannysAot.MAHORAGA, 0, 64, 2);
		loaded.method_5749(nbt);
		assertTrue(loaded.isTamed());
		assertEquals(steve.method_5667(), loaded.getTamedByUUID());
		float health = loaded.method_6032();
		assertEquals(health, damage(loaded, 1, "minecraft:cactus", null));
		assertEquals(health - 1, damage(loaded, 1, "minecraft:magic", null));
	}

	@Test
	void wheelPlaysPassiveDespawnOrAdaptForItsWearer() {
		class_3222 steve = wearWheel("Steve");
		// The idle wearer shows passive. A toggle sets summonedByEntity for the wearer's id and
		// shows despawn. A completed adaptation shows adapt for 39 ticks, then passive returns.
		host.tick();
		assertEquals("passive", wheelAnimation(steve));
		TamedMahoragaTracker.toggle(steve);
		host.tick();
		assertEquals(Boolean.TRUE, DivineWheelItem.summonedByEntity.get(steve.method_5628()));
		assertEquals("despawn", wheelAnimation(steve));

		TamedMahoragaTracker.toggle(steve);
		damage(steve, 1, "minecraft:cactus", null);
		run("tick 200");
		assertEquals(39, DivineWheelItem.adaptTicksByEntity.get(steve.method_5628()));
		assertEquals("adapt", wheelAnimation(steve));
		run("tick 39");
		assertEquals("passive", wheelAnimation(steve));
	}
}
