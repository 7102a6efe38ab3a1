package daot;

import daot.network.HitboxBoneSyncPayload;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/*
 * AbnormalTitanRenderer.java
 *
 * After rendering, the animated nape hitbox bone position is pushed to the client-side
 * FritzTitanNapeEntity and sent to the server, at most once per entity per game tick.
 */
@Environment(EnvType.CLIENT)
public class AbnormalTitanRenderer extends GeoEntityRenderer<AbnormalTitanEntity> {

	/**
	 * Static, so the once-per-tick throttle is shared by all renderer instances and keyed by
	 * entity ID.
	 */
	private static final Map<Integer, Long> lastSendTick = new HashMap<>();
	/**
	 * Holds IDs already warned about, so a missing bone is logged once per entity instead of every
	 * frame.
	 */
	private static final Map<Integer, Boolean> loggedMissing = new HashMap<>();

	public AbnormalTitanRenderer(class_5617.class_5618 context) {
		super(context, new AbnormalTitanModel());
	}

	@Override
	public void method_3936(AbnormalTitanEntity entity, float entityYaw, float partialTick,
			class_4587 poseStack, class_4597 bufferSource, int packedLight) {
		// Sync runs after the parent render so the bone reflects this frame's animation.
		super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
		syncHitboxBones(entity, partialTick);
	}
	


	private void syncHitboxBones(AbnormalTitanEntity entity, float partialTick) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null || mc.method_1562() == null)
			return;

		// Only send one packet per entity per game tick to prevent flooding
		long currentTick = entity.method_37908().method_8510();
		Long lastTick = lastSendTick.get(entity.method_5628());
		if (lastTick != null && lastTick == currentTick)
			return;
		// Recorded before the distance and bone checks, so a frame skipped by those checks still
		// uses up this tick's slot.
		lastSendTick.put(entity.method_5628(), currentTick);

		double distSq = mc.field_1724.method_5858(entity);
		// Compared squared against 64 * 64 = 4096, so only titans within 64 blocks of the local
		// player send updates.
		if (distSq > 64 * 64)
			return;

		// Get animated positions (including animation offsets)
		GeoBone napeBone = getGeoModel().getAnimationProcessor().getBone("nape_hitbox");
		// Check if nape_hitbox bone was found
		if (napeBone == null) {
			if (!loggedMissing.containsKey(entity.method_5628())) {
				loggedMissing.put(entity.method_5628(), true);
				System.out.println("[AbnormalTitanHitboxSync] WARNING: nape_hitbox bone not found in model!");
			}
			return;
		}
		class_243 entityPos = entity.method_30950(partialTick);
		// Interpolated by partialTick like the position above, so the nape follows the rendered
		// model between ticks.
		float yBodyRot = class_3532.method_17821(partialTick, entity.field_6220, entity.field_6283);
		class_243 napePos = TitanBoneCache.getAnimatedBoneWorldPos(napeBone, entityPos, yBodyRot);
		double napeX = napePos.field_1352;
		double napeY = napePos.field_1351;
		double napeZ = napePos.field_1350;

		// Update the actual hitbox entity on the client so check() and the debug
		// renderer agree on the same position.
		FritzTitanNapeEntity napeEntity = FritzTitanNapeEntity.getClientInstance(entity.method_5628());
		if (napeEntity != null) {
			napeEntity.setRendererPosition(napeX, napeY, napeZ);
		}

		HitboxBoneSyncPayload payload = new HitboxBoneSyncPayload(
				entity.method_5628(), napeX, napeY, napeZ, 0, 0, 0);
		ClientPlayNetworking.send(payload);
	}

	@Override
	protected float getDeathMaxRotation(AbnormalTitanEntity animatable) {
		// Zero keeps the model from rotating while it dies.
		return 0.0F;
	}

	@Override
	public int getPackedOverlay(AbnormalTitanEntity animatable, float u, float partialTick) {
		return class_4608.field_21444;
	}
}
