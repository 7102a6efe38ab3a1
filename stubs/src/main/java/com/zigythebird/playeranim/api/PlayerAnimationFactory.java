// Stand-in for PlayerAnimationLib: controller factories by priority; the host's client ticks each player's controllers every frame.
package com.zigythebird.playeranim.api;

import com.zigythebird.playeranimcore.animation.AnimationController;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_2960;
import net.minecraft.class_742;

public final class PlayerAnimationFactory {
	public static final PlayerAnimationFactory ANIMATION_DATA_FACTORY = new PlayerAnimationFactory();
	private final Map<class_2960, Map.Entry<Integer, DataFactory>> factories = new LinkedHashMap<>();
	private final Map<class_742, Map<class_2960, AnimationController>> layers = new WeakHashMap<>();

	public void registerFactory(class_2960 id, int priority, DataFactory factory) { factories.put(id, Map.entry(priority, factory)); }

	public void tick(class_742 player) {
		Map<class_2960, AnimationController> playerLayers = layers.computeIfAbsent(player, p -> new LinkedHashMap<>());
		factories.entrySet().stream().sorted(Comparator.comparingInt(e -> e.getValue().getKey())).forEach(e -> {
			AnimationController controller = playerLayers.computeIfAbsent(e.getKey(), id -> e.getValue().getValue().invoke(player));
			if (controller != null) controller.tick();
		});
	}

	AnimationController layer(class_742 player, class_2960 id) { return layers.getOrDefault(player, Map.of()).get(id); }

	@FunctionalInterface
	public interface DataFactory {
		AnimationController invoke(class_742 player);
	}
}
