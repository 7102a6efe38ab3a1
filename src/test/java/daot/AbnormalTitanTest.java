/*
 * Checks where an abnormal titan's nape sits and how reports of its position are handled. On both
 * server and client, the nape must sit at the rendered nape bone, turned by the titan's body yaw.
 * Only a titan near the client gets position reports. The server must refuse a report that puts a
 * nape off its titan's body, and any report for a titan out of range.
 */
package daot;

import static org.junit.jupiter.api.Assertions.*;

import daot.network.HitboxBoneSyncPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_5617;

import org.junit.jupiter.api.Test;

class AbnormalTitanTest extends HostTest {
	/**
	 * Spawns the titan at (x, 64, 0) and sets both head yaw and body yaw, since bone placement
	 * turns by body yaw.
	 */
	AbnormalTitanEntity titan(double x, float yaw) {
		AbnormalTitanEntity titan = spawn(DannysAot.ABNORMAL_TITAN, x, 64, 0);
		titan.method_36456(yaw);
		titan.field_6283 = yaw;
		return titan;
	}

	long payloadsFor(AbnormalTitanEntity titan) {
		return sent(HitboxBoneSyncPayload.class).stream().filter(p -> p.entityId() == titan.method_5628()).count();
	}

	@Test
	void napeStandsWhereTheRenderedBoneIsOnClientAndServer() {
		join("Steve");
		// nape_hitbox pivot (0, 200, 24) pixels: 12.5 blocks up, 1.5 behind the way the titan faces
		AbnormalTitanEntity south = titan(10, 0), west = titan(-10, 90), far = titan(100, 0);
		run("tick 3");
		new AbnormalTitanRenderer(new class_5617.class_5618()).method_3936(
				(AbnormalTitanEntity) host.client.field_1687.method_8469(south.method_5628()), 0, 1, new class_4587(), null, 0);
		// Worked through TitanBoneCache, with the bone at model z 1.5 and y 12.5. For south, yaw 0
		// gives an angle of 180, so z 1.5 becomes -1.5 and y rises from 64 to 76.5. For west, yaw
		// 90 gives an angle of 90, which turns z 1.5 into +1.5 on x, taking -10 to -8.5.
		for (Object[] expected : new Object[][]{{south, new class_243(10, 76.5, -1.5)}, {west, new class_243(-8.5, 76.5, 0)}}) {
			AbnormalTitanEntity titan = (AbnormalTitanEntity) expected[0];
			assertEquals(0, titan.getNape().method_19538().method_1022((class_243) expected[1]), 1e-6);
			assertEquals(0, FritzTitanNapeEntity.getClientInstance(titan.method_5628()).method_19538().method_1022((class_243) expected[1]), 1e-6);
			assertEquals(3, payloadsFor(titan));
		}
		assertEquals(0, payloadsFor(far));
		// The titan 100 blocks away gets no reports, so its nape stays exactly at the titan's own
		// position.
		assertEquals(0, far.getNape().method_19538().method_1022(far.method_19538()), 1e-6);

		// The server takes no nape off its titan's body, nor for a titan out of the sender's sight
		ClientPlayNetworking.send(new HitboxBoneSyncPayload(south.method_5628(), 500, 64, 500, 0, 0, 0));
		ClientPlayNetworking.send(new HitboxBoneSyncPayload(far.method_5628(), 100, 76.5, -1.5, 0, 0, 0));
		// The point (500, 64, 500) lies far outside the south titan's grown box, and the far titan
		// fails the 64-block range check, so after this tick neither nape has moved.
		host.tick();
		assertEquals(0, south.getNape().method_19538().method_1022(new class_243(10, 76.5, -1.5)), 1e-6);
		assertEquals(0, far.getNape().method_19538().method_1022(far.method_19538()), 1e-6);
	}
}
