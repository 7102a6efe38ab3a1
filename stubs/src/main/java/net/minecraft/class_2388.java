// Stand-in for Minecraft 1.21.1 (intermediary names): BlockStateParticleEffect.
package net.minecraft;

public class class_2388 implements class_2394 {
	/**
	 * Keeps neither the type nor the block state, unlike Minecraft.
	 */
	public class_2388(class_2396<class_2388> type, class_2680 blockState) {
	}
}
