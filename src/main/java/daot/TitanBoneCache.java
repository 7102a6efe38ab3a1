package daot;

import net.minecraft.class_243;

import software.bernie.geckolib.cache.object.GeoBone;

public class TitanBoneCache {
	/**
	 * Where a bone stands in the world as GeckoLib draws the model: the bone's model position (pivot plus animated
	 * offset, in sixteenths of a block, x mirrored) turned by 180 - bodyYaw degrees about the vertical axis, from the entity's position.
	 */
	public static class_243 getAnimatedBoneWorldPos(GeoBone bone, class_243 entityPos, float bodyYaw) {
		double x = -(bone.getPivotX() + bone.getPosX()) / 16.0;
		double y = (bone.getPivotY() + bone.getPosY()) / 16.0;
		double z = (bone.getPivotZ() + bone.getPosZ()) / 16.0;
		double angle = Math.toRadians(180.0 - bodyYaw);
		return entityPos.method_1031(x * Math.cos(angle) + z * Math.sin(angle), y, -x * Math.sin(angle) + z * Math.cos(angle));
	}
}
