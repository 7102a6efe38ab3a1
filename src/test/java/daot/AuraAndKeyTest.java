/*
 * Drives three client-visible features through the test host. The aura lifts, holds and lowers one
 * player, and plays its animation only on that player's client copy. The basement key shows a
 * styled tooltip and animates on its wearer. Vons Dread is rendered from the stack the client
 * player holds.
 */
package daot;

import static org.junit.jupiter.api.Assertions.*;

import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranimcore.animation.AnimationController;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_742;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.renderer.GeoItemRenderer;

import org.junit.jupiter.api.Test;

class AuraAndKeyTest extends HostTest {
	/**
	 * Looks up the animation layer registered as dannys-aot:aura on the player's client-side copy.
	 * Returns the first animation's name, or null when nothing is playing.
	 */
	String auraAnimation(class_3222 player) {
		AnimationController layer = PlayerAnimationAccess.getPlayerAnimationLayer(
				(class_742) host.client.field_1687.method_8469(player.method_5628()), DannysAot.id("aura"));
		return layer.getCurrentRawAnimation() == null ? null : layer.getCurrentRawAnimation().getAnimations().get(0).name();
	}

	@Test
	void auraLiftsHoldsAndReleasesItsPlayerAndAnimatesOnlyThatPlayer() {
		class_3222 steve = join("Steve"), alex = join("Alex");
		alex.method_5814(3, 64, 0);
		// Only Steve gets the aura. Alex stands three blocks away, which shows the animation does
		// not spread to other players.
		AuraHandler.enableAura(steve);
		host.tick();
		assertNotNull(steve.method_6112(class_1294.field_5902));
		assertEquals("aura", auraAnimation(steve));
		assertNull(auraAnimation(alex));

		// After 145 ticks Steve is above 67, and 40 ticks later his height is exactly the same, so
		// the lift stops and holds.
		run("tick 145");
		double height = steve.method_23318();
		assertTrue(height > 67, "rose to " + height);
		run("tick 40");
		assertEquals(height, steve.method_23318());

		// Sixty ticks after the aura is disabled, the effect is gone, method_5740 reports false,
		// and Steve is back at exactly 64.
		AuraHandler.disableAura(steve);
		run("tick 60");
		assertNull(steve.method_6112(class_1294.field_5902));
		assertFalse(steve.method_5740());
		assertEquals(64, steve.method_23318());
		assertNull(auraAnimation(steve));

		// Leaving the server clears an active aura through the disconnect hook.
		AuraHandler.enableAura(alex);
		run("leave Alex");
		assertFalse(AuraHandler.isAuraActive(alex.method_5667()));
	}

	@Test
	void basementKeyIsNamedAndRenderedOnTheChest() {
		class_3222 steve = join("Steve");
		// The key is fetched from the registry by its id, so the test covers registration as well
		// as the item itself.
		class_1799 key = new class_1799(class_7923.field_41178.method_10223(DannysAot.id("basement_key")));
		steve.method_5673(class_1304.field_6174, key);
		host.tick();
		List<class_2561> tooltip = key.method_7950(class_1792.class_9635.field_51353, steve, class_1836.field_41070);
		// The tooltip has exactly two lines, and the style of the first line is checked too.
		assertEquals(List.of("Basement Key", "WIP"), tooltip.stream().map(class_2561::getString).toList());
		class_2583 style = ((class_5250) tooltip.get(0)).method_10866();
		assertTrue(style.method_10984());
		assertEquals(class_124.field_1065, style.method_10973());
		// The key's animation manager is keyed by the wearer's entity id. Its last update must
		// match the current world time, which shows it animated on this tick.
		var manager = DannysAot.BASEMENT_KEY.getAnimatableInstanceCache().getManagerForId(steve.method_5628());
		assertEquals(host.world.method_8510(), manager.getLastUpdateTime());
		assertTrue(manager.getAnimationControllers().containsKey("key_necklace_controller"));
	}

	@Test
	void vonsDreadIsRenderedFromTheHand() {
		class_1799 dread = new class_1799(DannysAot.VONS_DREAD);
		// The stack is marked before it is equipped, as the tests do with every mod item they
		// expect to stay put.
		VonsDreadItem.markLegitimate(dread);
		join("Steve").method_5673(class_1304.field_6173, dread);
		host.tick();
		GeoItemRenderer<?> renderer = (GeoItemRenderer<?>) GeoRenderProvider.of(DannysAot.VONS_DREAD).getGeoItemRenderer();
		// The renderer's current stack is compared by identity, so it must be the very stack the
		// client player holds, not a copy.
		assertSame(host.client.field_1724.method_6047(), renderer.getCurrentItemStack());
	}
}
