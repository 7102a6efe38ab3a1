/*
 * Exercises the damage rules through the test host. A player in Danny mode ignores fall, kill and
 * sourceless damage. Explosions and attacks reach such a player only from sources in reach, halved
 * unless the attacker is a player. Titan riders and hooked players get immunities. A blade block
 * absorbs a plain hit but lets a third of a shifter's through. Blades wear out, cuffs break when
 * the cuffed player is hurt, and laced food records only its first injection.
 */
package daot;

import static org.junit.jupiter.api.Assertions.*;

import daot.network.BladeAnimPayload;
import daot.network.BladeBlockBrokenPayload;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_8109;
import net.minecraft.class_8111;

import org.junit.jupiter.api.Test;

class DamageRulesTest extends HostTest {
	/**
	 * Joins the player and switches Danny mode on by UUID.
	 */
	class_3222 danny(String name) {
		class_3222 player = join(name);
		DannyModeHandler.setDannyMode(player.method_5667(), true);
		return player;
	}

	@Test
	void dannyModeFallDamageIsWovenIntoTheHost() {
		danny("Steve");
		join("Alex");
		// Health starts at 20. From the same 5-point fall, the Danny mode player keeps all of it
		// while the normal player drops to 15.
		run("damage Steve 5 minecraft:fall", "damage Alex 5 minecraft:fall");
		assertEquals(20, host.player("Steve").method_6032());
		assertEquals(15, host.player("Alex").method_6032());
	}

	@Test
	void dannyModeRefusesKillsAndSourcelessDamage() {
		class_3222 steve = danny("Steve");
		join("Alex");
		// Each listed type, passed with no source entity, leaves Steve at 20. The refusal message
		// reaches both players' chat.
		for (String type : new String[]{"generic_kill", "out_of_world", "generic", "arrow", "cactus"}) {
			assertEquals(20, damage(steve, 5, "minecraft:" + type, null), type);
		}
		assertTrue(host.output.containsAll(List.of("chat Steve: You cannot kill a god.", "chat Alex: You cannot kill a god.")));
	}

	@Test
	void dannyModeExplosionHurtsAtHalfOnlyWhenTouching() {
		// Explosions hurt only a player they touch. An eye spawned at the origin deals 10, halved
		// to 5 (20 to 15). An eye five blocks away deals nothing.
		class_1297 near = spawn(DannysAot.ATTACK_TITAN_EYE, 0, 64, 0), far = spawn(DannysAot.ATTACK_TITAN_EYE, 5, 64, 0);
		assertEquals(15, damage(danny("Steve"), 10, "minecraft:explosion", near));
		assertEquals(20, damage(danny("Alex"), 10, "minecraft:explosion", far));
		// Here only the source position decides. An explosion at x 0.7 counts as touching, and one
		// at x 1.0 does not.
		class_1282 inside = new class_1282(class_8109.entry(class_8111.key("explosion")), new class_243(0.7, 65, 0));
		class_1282 outside = new class_1282(class_8109.entry(class_8111.key("explosion")), new class_243(1.0, 65, 0));
		class_3222 ann = danny("Ann"), bob = danny("Bob");
		ann.method_5643(inside, 10);
		bob.method_5643(outside, 10);
		assertEquals(15, ann.method_6032());
		assertEquals(20, bob.method_6032());
	}

	@Test
	void dannyModeOtherSourcesNeedRangeAndHalveNonPlayers() {
		class_3222 attacker = join("Attacker");
		attacker.method_5814(0.5, 64, 0);
		// Reach depends on the attacker. An eye hits from 0.5 blocks but not from 2, and a titan
		// hits from 2.5 but not from 3.5. Non-players deal half (10 becomes 5), while a player
		// attacker deals the full 10.
		assertEquals(15, damage(danny("Steve"), 10, "minecraft:mob_attack", spawn(DannysAot.ATTACK_TITAN_EYE, 0.5, 64, 0)));
		assertEquals(20, damage(danny("Alex"), 10, "minecraft:mob_attack", spawn(DannysAot.ATTACK_TITAN_EYE, 2, 64, 0)));
		assertEquals(10, damage(danny("Ann"), 10, "minecraft:player_attack", attacker));
		assertEquals(15, damage(danny("Bob"), 10, "minecraft:mob_attack", spawn(DannysAot.ATTACK_TITAN, 2.5, 64, 0)));
		assertEquals(20, damage(danny("Cid"), 10, "minecraft:mob_attack", spawn(DannysAot.ATTACK_TITAN, 3.5, 64, 0)));
	}

	@Test
	void shifterImmunities() {
		class_3222 rider = join("Eren"), hooked = join("Levi");
		AttackTitanEntity titan = spawn(DannysAot.ATTACK_TITAN, 0, 64, 0);
		// Riding a titan blocks the hit. Once the titan is set to dismount, the same 5 lands.
		rider.method_5873(titan, true);
		assertEquals(20, damage(rider, 5, "minecraft:mob_attack", null));
		titan.setDismounting(true);
		assertEquals(15, damage(rider, 5, "minecraft:mob_attack", null));

		// Fall immunity is keyed by UUID in ServerHookTracker and cancels the fall entirely.
		ServerHookTracker.setDismountFallImmunity(hooked.method_5667(), true);
		assertEquals(20, damage(hooked, 5, "minecraft:fall", null));

		// The armored eye takes nothing from the titan rider but 5 from the hooked player.
		ArmoredTitanEyeEntity eye = spawn(DannysAot.ARMORED_TITAN_EYE, 5, 70, 0);
		assertEquals(20, damage(eye, 5, "minecraft:player_attack", rider));
		assertEquals(15, damage(eye, 5, "minecraft:player_attack", hooked));
	}

	@Test
	void bladeBlockStopsPlainAttacksAndLetsAThirdOfShifterAttacksThrough() {
		class_3222 blocker = join("Mikasa"), plain = join("Jean"), shifter = join("Reiner");
		shifter.method_5873(spawn(DannysAot.ARMORED_TITAN, 0, 64, 0), true);
		class_1799 blade = new class_1799(DannysAot.BLADE), spare = new class_1799(DannysAot.BLADE);
		BladeItem.loadBlade(blade);
		blocker.method_5673(class_1304.field_6173, blade);
		blocker.method_5673(class_1304.field_6171, spare);

		// The block absorbs all 9 from a plain player and ends at once. The blade takes 3 wear, a
		// third of the hit. The unloaded spare in the other slot stays EMPTY, and a shield-break
		// sound plays.
		BladeBlockTracker.startBlocking(blocker);
		assertEquals(20, damage(blocker, 9, "minecraft:player_attack", plain));
		assertFalse(BladeBlockTracker.isBlocking(blocker));
		assertEquals(3, BladeItem.getBladeWear(blade));
		assertEquals(BladeItem.BladeState.EMPTY, BladeItem.getBladeState(spare));
		assertTrue(host.output.stream().anyMatch(line -> line.startsWith("sound minecraft:item.shield.break")));
		// After one tick the client has one block-broken payload and three copies of animation 2,
		// one for each of the three online players.
		host.tick();
		assertEquals(1, sent(BladeBlockBrokenPayload.class).size());
		assertEquals(List.of(new BladeAnimPayload(blocker.method_5628(), 2), new BladeAnimPayload(blocker.method_5628(), 2),
				new BladeAnimPayload(blocker.method_5628(), 2)), sent(BladeAnimPayload.class));

		// Eleven ticks after the block restarts, a titan rider's 9 is cut to a third, leaving 20 -
		// 3 = 17.
		BladeBlockTracker.startBlocking(blocker);
		run("tick 11");
		assertEquals(17, damage(blocker, 9, "minecraft:player_attack", shifter), 0.01);
	}

	@Test
	void bladeWearsOutIntoAnEmptyHandle() {
		class_3222 player = join("Mikasa");
		class_1799 blade = new class_1799(DannysAot.BLADE);
		BladeItem.loadBlade(blade);
		// A wear of 99 keeps the blade LOADED. One more point reaches BLADE_DURABILITY of 100, so
		// the blade breaks off and the handle is left EMPTY.
		BladeItem.damageBladeByAmount(blade, BladeItem.BLADE_DURABILITY - 1, player);
		assertEquals(BladeItem.BladeState.LOADED, BladeItem.getBladeState(blade));
		BladeItem.damageBladeByAmount(blade, 1, player);
		assertEquals(BladeItem.BladeState.EMPTY, BladeItem.getBladeState(blade));
	}

	@Test
	void cuffedPlayerIsCarriedInFrontAndBreaksFreeWhenHurt() {
		// The cuffer faces yaw 90. After two ticks the cuffed player is carried one block ahead,
		// at x -1, on both server and client.
		class_3222 cuffer = join("Steve"), cuffed = join("Alex");
		cuffer.method_36456(90);
		HandcuffsTracker.cuff(cuffer, cuffed);
		run("tick 2");
		assertEquals(new class_243(-1, 64, 0).method_1022(cuffed.method_19538()), 0, 1e-6);
		class_1297 clientCuffed = host.client.field_1687.method_8469(cuffed.method_5628());
		assertEquals(new class_243(-1, 64, 0).method_1022(clientCuffed.method_19538()), 0, 1e-6);
		assertTrue(HandcuffsTracker.isClientCuffed(cuffed.method_5667()));

		// One point of damage from the cuffer frees the cuffed player: there is no vehicle any
		// more, and both the server and client trackers are cleared.
		damage(cuffed, 1, "minecraft:player_attack", cuffer);
		run("tick 2");
		assertNull(cuffed.method_5854());
		assertFalse(HandcuffsTracker.isCuffed(cuffed));
		assertFalse(HandcuffsTracker.isClientCuffed(cuffed.method_5667()));
	}

	@Test
	void lacedFoodInjectsItsEaterOnce() {
		class_3222 player = join("Steve");
		// Both breads are eaten completely, but only the first injection, the royal one from Zeke,
		// is kept.
		for (String source : new String[]{"Zeke", "Grisha"}) {
			class_1799 bread = new class_1799(class_1802.field_8229);
			bread.method_57379(DannysAot.LACED_FOOD_DATA, new LacedFoodData(source, source.equals("Zeke")));
			player.method_5673(class_1304.field_6173, bread);
			run("use Steve");
			assertTrue(bread.method_7960());
		}
		assertEquals(new LacedFoodData("Zeke", true), VillagerTransformTracker.getInjection(player));
	}
}
