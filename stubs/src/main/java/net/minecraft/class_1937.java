// Stand-in for Minecraft 1.21.1 (intermediary names): World: a flat world (grass at y 63) that holds blocks and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
	private final boolean client;
	final Map<class_2338, class_2680> blocks;
	final Map<Integer, class_1297> entities = new LinkedHashMap<>();
	private final class_8109 damageSources = new class_8109();
	long time;

	protected class_1937(boolean client, Map<class_2338, class_2680> blocks) {
		this.client = client;
		this.blocks = blocks;
	}

	public boolean method_8608() { return client; }

	public long method_8510() { return time; }

	public class_8109 method_48963() { return damageSources; }

	public MinecraftServer method_8503() { return null; }

	public class_1928 method_8450() { return method_8503().method_3767(); }

	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = blocks.get(pos);
		if (state != null) return state;
		int y = pos.method_10264();
		return (y >= 64 || y < -64 ? class_2246.field_10124 : y == 63 ? class_2246.field_10219 : y >= 60 ? class_2246.field_10566
				: y > -64 ? class_2246.field_10340 : class_2246.field_9987).method_9564();
	}

	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		blocks.put(new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260()), state);
		// The flags are ignored and true is always returned here, unlike Minecraft, which returns
		// false for a position outside the build height or an unchanged state.
		return true;
	}

	/**
	 * Air is always set here; Minecraft sets the old block's fluid state, so water stays in place.
	 */
	public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); }

	public boolean method_8649(class_1297 entity) {
		entities.put(entity.method_5628(), entity);
		return true;
	}

	void removeEntity(class_1297 entity) { entities.remove(entity.method_5628(), entity); }

	public class_1297 method_8469(int id) { return entities.get(id); }

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 e : entities.values())
			if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
		return found;
	}

	public <T extends class_1309> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> true); }

	public List<? extends class_1657> method_18456() {
		return entities.values().stream().filter(class_1657.class::isInstance).map(class_1657.class::cast).toList();
	}

	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
	}

	void tickEntities() {
		time++;
		for (class_1297 e : List.copyOf(entities.values())) if (!e.method_31481()) e.method_5773();
	}
}
