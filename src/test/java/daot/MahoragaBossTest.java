/*
 * Runs the Mahoraga boss end to end on the host: summoning by eating the dread item, targeting,
 * regeneration and the serious phase, attack choice by distance, adaptation to repeated damage
 * types, block flinging under titanGriefing, boss bar visibility and client animation. Tests move
 * time forward with host ticks and read results from entity state, the host's output log and the
 * client world. Separate setups sit 500 or 1000 blocks apart, so one setup's players and blocks
 * stay out of another's search boxes. attacking starts an attack through the private beginAttack,
 * and explosionTicks then runs it out.
 */
package daot;

import static daot.MahoragaEntity.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1304;
import net.minecraft.class_1540;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class MahoragaBossTest extends HostTest {
	List<MahoragaEntity> mahoragas() {
		// Finds every Mahoraga within 3000 blocks of the origin on x and z, between heights 0 and
		// 300.
		return host.world.method_8390(MahoragaEntity.class, new class_238(-3000, 0, -3000, 3000, 300, 3000), e -> true);
	}

	void eatDread(class_3222 player) {
		class_1799 dread = new class_1799(DannysAot.VONS_DREAD);
		// The stack is marked before it is equipped, and the last check reads that same stack
		// object, so it passes only if the use consumed it.
		VonsDreadItem.markLegitimate(dread);
		player.method_5673(class_1304.field_6173, dread);
		run("use " + player.method_5477().getString());
		assertTrue(dread.method_7960());
	}

	@Test
	void vonsDreadSummonsAWildMahoragaAfterItsSound() {
		class_3222 steve = join("Steve");
		steve.method_36456(90);
		class_1799 unmarked = new class_1799(DannysAot.VONS_DREAD);
		// The unmarked copy sits in slot 5 so its tooltip can be checked.
		steve.method_31548().method_5447(5, unmarked);
		assertEquals(List.of("k King Von's Sacred Dread k", "DO NOT EAT"), unmarked.method_7950(class_1792.class_9635.field_51353, steve,
				class_1836.field_41070).stream().map(class_2561::getString).toList());
		eatDread(steve);
		// Eating the held, marked dread is expected to clear slot 5 as well.
		assertTrue(steve.method_31548().method_5438(5).method_7960());
		assertTrue(host.output.contains("chat Steve: What have you done"));
		assertTrue(host.output.stream().anyMatch(line -> line.startsWith("sound dannys-aot:summon_raga")));
		// Together with the next tick, this pins the arrival to the 140th tick after eating: none
		// after 139 ticks, one after 140.
		run("tick 139");
		assertTrue(mahoragas().isEmpty());
		host.tick();
		MahoragaEntity mahoraga = mahoragas().get(0);
		assertFalse(mahoraga.isTamed());
		assertEquals(ATTACK_SUMMON, mahoraga.getAttackState());
		// With yaw 90 set before eating, the summon is expected at x 2, z 0.
		assertEquals(2, mahoraga.method_23317(), 1e-6);
		assertEquals(0, mahoraga.method_23321(), 1e-6);
	}

	@Test
	void noMahoragaComesForAPlayerWhoLeft() {
		eatDread(join("Alex"));
		// 141 ticks run one tick past the summon's arrival, with Alex already gone.
		run("leave Alex", "tick 141");
		assertTrue(mahoragas().isEmpty());
	}

	@Test
	void wildMahoragaHuntsTheNearestPlayerWeakensAndHurtsThem() {
		class_3222 steve = join("Steve"), alex = join("Alex");
		alex.method_5814(40, 64, 0);
		MahoragaEntity mahoraga = spawn(DannysAot.MAHORAGA, 3, 64, 0);
		// With its AI off the Mahoraga cannot take a target, yet Steve is expected to carry the
		// effect within 20 ticks.
		mahoraga.method_5977(true);
		run("tick 20");
		assertNotNull(steve.method_6112(class_1294.field_5911));
		mahoraga.method_5977(false);
		// Ticks until a target is chosen, at most 100; Alex, at x 40, should lose out to the
		// nearer Steve.
		for (int i = 0; i < 100 && mahoraga.method_5968() == null; i++) host.tick();
		assertSame(steve, mahoraga.method_5968());
		run("tick 100");
		assertTrue(steve.method_6032() < 20);
	}

	@Test
	void wildMahoragaRegeneratesAndTurnsSeriousOnItsCycle() {
		MahoragaEntity mahoraga = spawn(DannysAot.MAHORAGA, 0, 64, 0);
		// After a 10 point magic hit with no attacker it has 740; 62 ticks later it has regained
		// 2.
		assertEquals(740, damage(mahoraga, 10, "minecraft:magic", null));
		run("tick 62");
		assertEquals(742, mahoraga.method_6032());
		// 62 + 1597 = 1659 ticks after the hit it is still calm; the 1660th tick makes it serious
		// and gives it the checked effect.
		run("tick 1597");
		assertFalse(mahoraga.isSeriousMode());
		host.tick();
		assertTrue(mahoraga.isSeriousMode());
		assertNotNull(mahoraga.method_6112(class_1294.field_5907));
	}

	@Test
	void attacksAreChosenByDistanceBand() {
		// At 4 blocks only close attacks may start, at 40 only far ones, and at 100 none within
		// the 40 ticks; middle allows every far attack plus sprint slashes and ground pound.
		Set<Integer> close = Set.of(ATTACK_COMBO, ATTACK_BARRAGE, ATTACK_SLASH, ATTACK_SLASH_DOWN, ATTACK_SLASH_DOUBLE, ATTACK_KICK, ATTACK_AERIAL_KICK,
				ATTACK_KICK2, ATTACK_AIR_SWIPE, ATTACK_PUNCH, ATTACK_GRAB_DRAG, ATTACK_BARRAGE_WINDUP);
		Set<Integer> far = Set.of(ATTACK_SLAM_DOWN, ATTACK_TP_HEADSLAM, ATTACK_CHARGE_PUNCH, ATTACK_AIR_CANNON, ATTACK_ROCK_TOSS, ATTACK_STOMP,
				ATTACK_DISTRACTION);
		Set<Integer> middle = new HashSet<>(far);
		middle.addAll(Set.of(ATTACK_SPRINT_SLASHES, ATTACK_GROUND_POUND));
		double[] distances = {4, 15, 40, 100};
		List<Set<Integer>> bands = List.of(close, middle, far, Set.of(ATTACK_NONE));
		MahoragaEntity[] mahoragas = new MahoragaEntity[16];
		// Sixteen pairs 1000 blocks apart on x, four per distance; pair i stands distances[i % 4]
		// away, e.g. pair 5 has its Mahoraga at x 5000 and its player at x 5015.
		for (int i = 0; i < mahoragas.length; i++) {
			class_3222 player = join("P" + i);
			player.method_5814(1000 * i + distances[i % 4], 64, 0);
			mahoragas[i] = spawn(DannysAot.MAHORAGA, 1000 * i, 64, 0);
			mahoragas[i].method_5980(player);
		}
		int[] firstAttack = new int[mahoragas.length];
		for (int tick = 0; tick < 40; tick++) {
			host.tick();
			// Keeps the first state other than ATTACK_NONE, so a later attack does not overwrite
			// it.
			for (int i = 0; i < mahoragas.length; i++) if (firstAttack[i] == ATTACK_NONE) firstAttack[i] = mahoragas[i].getAttackState();
		}
		for (int i = 0; i < mahoragas.length; i++) {
			assertTrue(bands.get(i % 4).contains(firstAttack[i]), "at " + distances[i % 4] + ": " + firstAttack[i]);
		}
	}

	@Test
	void mahoragaAdaptsFasterToRepeatedHitsButNeverToGenericKill() {
		// Both stand still with AI off; twice takes the magic hit two times and once takes it a
		// single time.
		MahoragaEntity twice = spawn(DannysAot.MAHORAGA, 0, 64, 0), once = spawn(DannysAot.MAHORAGA, 0, 64, 500);
		twice.method_5977(true);
		once.method_5977(true);
		damage(twice, 5, "minecraft:magic", null);
		damage(twice, 5, "minecraft:magic", null);
		damage(once, 5, "minecraft:magic", null);
		run("tick 100");
		float twiceBefore = twice.method_6032(), onceBefore = once.method_6032();
		// After 100 ticks the third magic hit leaves twice unhurt, while the second hit on once
		// still costs the full 5.
		assertEquals(twiceBefore, damage(twice, 5, "minecraft:magic", null));
		assertEquals(onceBefore - 5, damage(once, 5, "minecraft:magic", null));

		// generic_kill is never to be adapted to: even after a prior hit and 250 ticks, a 50 point
		// hit must still take more than 40.
		float health = damage(twice, 5, "minecraft:generic_kill", null);
		run("tick 250");
		assertTrue(damage(twice, 50, "minecraft:generic_kill", null) < health - 40);
	}

	/** Stone walls around x0 (placed when asked), and how many of them stand. */
	int walls(int x0, boolean place) {
		int standing = 0;
		for (int x = x0 - 5; x <= x0 + 5; x++)
			for (int z = -5; z <= 5; z++)
				for (int y = 64; y <= 65; y++) {
					class_2338 pos = new class_2338(x, y, z);
					// Skips cells with dx² + dz² < 9, which are the 25 with |dx|, |dz| ≤ 2, so
					// each layer keeps 121 − 25 = 96 cells and the two layers 192.
					if ((x - x0) * (x - x0) + z * z < 9) continue;
					if (place) host.world.method_8652(pos, class_2246.field_10340.method_9564(), 3);
					// Counting after placing lets the same call return the built total when place
					// is true.
					if (host.world.method_8320(pos).method_27852(class_2246.field_10340)) standing++;
				}
		return standing;
	}

	@Test
	void titanGriefingRuleDecidesWhetherBlocksAreFlung() {
		// With the rule off, 200 ticks beside Steve must leave every wall standing and no falling
		// block within 300 blocks.
		run("gamerule titanGriefing false");
		int built = walls(0, true);
		join("Steve").method_5814(2, 64, 0);
		spawn(DannysAot.MAHORAGA, 0, 64, 0);
		run("tick 200");
		assertEquals(built, walls(0, false));
		assertTrue(host.world.method_8390(class_1540.class, new class_238(-300, 0, -300, 300, 300, 300), e -> true).isEmpty());

		// The rule goes on for a second setup 1000 blocks away, whose box from x 700 to 1300
		// leaves out the first.
		run("gamerule titanGriefing true");
		walls(1000, true);
		join("Alex").method_5814(1002, 64, 0);
		spawn(DannysAot.MAHORAGA, 1000, 64, 0);
		List<class_2680> flung = new ArrayList<>();
		for (int i = 0; i < 200; i++) {
			host.tick();
			// Falling blocks are sampled every tick, since a flung block may land and vanish
			// before the loop ends.
			host.world.method_8390(class_1540.class, new class_238(700, 0, -300, 1300, 300, 300), e -> true)
					.forEach(block -> flung.add(block.method_6962()));
		}
		assertTrue(walls(1000, false) < built);
		assertTrue(flung.contains(class_2246.field_10340.method_9564()));
		assertTrue(flung.stream().noneMatch(state -> state.method_27852(class_2246.field_10102)));
	}

	/** A still Mahoraga at 0 64 0 that starts the attack on the target as its combat goal does. */
	MahoragaEntity attacking(class_1309 target, int attack, int duration) throws ReflectiveOperationException {
		MahoragaEntity mahoraga = spawn(DannysAot.MAHORAGA, 0, 64, 0);
		// AI is off so nothing but the started attack moves it, and the target is set before
		// beginAttack is called with the attack id and its duration.
		mahoraga.method_5977(true);
		mahoraga.method_5980(target);
		// beginAttack is private, so it is looked up by name and (int, int) signature; if it is
		// renamed this throws NoSuchMethodException.
		var beginAttack = MahoragaEntity.class.getDeclaredMethod("beginAttack", int.class, int.class);
		beginAttack.setAccessible(true);
		beginAttack.invoke(mahoraga, attack, duration);
		return mahoraga;
	}

	/** Runs the attack out: the ticks of it on which an explosion sounded, then the tick it ended on. */
	List<Integer> explosionTicks(MahoragaEntity mahoraga) {
		List<Integer> ticks = new ArrayList<>();
		int tick = 0;
		// Stops after 200 ticks, so an attack that never ends gives 200 as the last entry.
		while (mahoraga.getAttackState() != ATTACK_NONE && tick < 200) {
			// Only the lines logged during this one tick are searched.
			int logged = host.output.size();
			host.tick();
			tick++;
			if (host.output.subList(logged, host.output.size()).stream().anyMatch(line -> line.startsWith("sound minecraft:entity.generic.explode")))
				ticks.add(tick);
		}
		ticks.add(tick);
		return ticks;
	}

	@Test
	void slamDownAndComboLandOnce() throws ReflectiveOperationException {
		// The 95 tick slam must explode once and end 15 ticks after that explosion.
		List<Integer> slam = explosionTicks(attacking(join("Steve"), ATTACK_SLAM_DOWN, 95));
		assertEquals(2, slam.size(), "explosions, then the end: " + slam);
		assertEquals(slam.get(0) + 15, slam.get(1));

		MahoragaEntity punchbag = spawn(DannysAot.MAHORAGA, 3, 64, 0);
		punchbag.method_5977(true);
		// The combo target is another still Mahoraga at x 3; explosions are expected on ticks 5
		// and 50, then exactly one more between tick 50 and the end tick.
		List<Integer> combo = explosionTicks(attacking(punchbag, ATTACK_COMBO, 70));
		assertEquals(List.of(5, 50), combo.subList(0, 2));
		assertEquals(1, combo.stream().filter(tick -> tick > 50 && tick < combo.get(combo.size() - 1)).count(), "explosions: " + combo);
	}

	@Test
	void aerialKickEndsWithinItsTimeAndFlingsBlocksAtTakeOffAndLandingOnly() throws ReflectiveOperationException {
		walls(0, true);
		class_3222 steve = join("Steve");
		steve.method_5814(2, 64, 0);
		MahoragaEntity mahoraga = attacking(steve, ATTACK_AERIAL_KICK, 75);
		Set<Integer> flung = new HashSet<>();
		int ticks = 0, flingTicks = 0;
		while (mahoraga.getAttackState() != ATTACK_NONE && ticks < 200) {
			host.tick();
			ticks++;
			// A falling block counts only on the tick its entity id is first seen, so flingTicks
			// counts ticks that bring new blocks, at most take-off and landing.
			if (host.world.method_8390(class_1540.class, new class_238(-300, 0, -300, 300, 300, 300), e -> true).stream()
					.filter(block -> flung.add(block.method_5628())).count() > 0) flingTicks++;
		}
		assertTrue(ticks <= 75, "lasted " + ticks);
		assertTrue(flingTicks >= 1 && flingTicks <= 2, "flung on " + flingTicks + " ticks");
	}

	@Test
	void bossBarShowsOnlyWithItsRuleAndWithinRange() {
		class_3222 near = join("Steve"), far = join("Alex"), other = join("Bob");
		far.method_5814(150, 64, 0);
		other.method_5814(3000, 64, 0);
		// Bob is 4 blocks from a Mahoraga spawned while the rule is off, and turning the rule on
		// before the tick must not give him a bar.
		run("gamerule shiftBossBars false");
		spawn(DannysAot.MAHORAGA, 3004, 64, 0);
		run("gamerule shiftBossBars true");
		spawn(DannysAot.MAHORAGA, 5, 64, 0);
		host.tick();
		assertEquals(1, near.bossBars.size());
		assertEquals("\u2694 \u2e3b Divine General Mahoraga \u2e3b \u2694", near.bossBars.iterator().next().method_5414().getString());
		assertTrue(far.bossBars.isEmpty() && other.bossBars.isEmpty());
	}

	@Test
	void mahoragaAnimationFollowsItsSyncedAttackState() {
		join("Steve");
		MahoragaEntity mahoraga = spawn(DannysAot.MAHORAGA, 3, 64, 0);
		// The summon starts on the server entity; the checked controller belongs to the client's
		// copy, found by the same id after a tick.
		mahoraga.startSummonAnimation();
		host.tick();
		MahoragaEntity seen = (MahoragaEntity) host.client.field_1687.method_8469(mahoraga.method_5628());
		// The controller is taken once and reused, so the later check sees its state 52 ticks on.
		var controller = seen.getAnimatableInstanceCache().getManagerForId(seen.method_5628()).getAnimationControllers().get("controller");
		assertEquals("summon", playing(controller));
		run("tick 51");
		mahoraga.method_5977(true);
		host.tick();
		assertEquals("idle", playing(controller));
	}
}
