// Stand-in for Minecraft 1.21.1 (intermediary names): EntityType, its Builder and EntityFactory.
package net.minecraft;

public class class_1299<T extends class_1297> {
	public static final class_1299<class_1540> field_6089 = register("falling_block", class_1300.method_5903(class_1540::new, class_1311.field_17715).method_17687(0.98F, 0.98F));
	public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5902(class_1311.field_17715).method_17687(0.6F, 1.8F));
	private final class_4049<T> factory;
	final float width, height;

	private class_1299(class_4049<T> factory, float width, float height) {
		this.factory = factory;
		this.width = width;
		this.height = height;
	}

	private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
		return class_2378.method_10230(class_7923.field_41177, class_2960.method_12829(id), builder.method_5905(id));
	}

	/**
	 * A literal English name is returned here, where the game returns translatable text built from
	 * the type's translation key.
	 */
	public class_2561 method_5897() { return class_2561.method_43470(class_7923.field_41177.method_10221(this).englishName()); }

	public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }

	@FunctionalInterface
	public interface class_4049<T extends class_1297> {
		T create(class_1299<T> type, class_1937 world);
	}

	public static class class_1300<T extends class_1297> {
		private final class_4049<T> factory;
		private float width = 0.6F, height = 1.8F;

		private class_1300(class_4049<T> factory) { this.factory = factory; }

		/**
		 * The spawn group is ignored here, unlike the game's builder, which stores it.
		 */
		public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory); }

		public static <T extends class_1297> class_1300<T> method_5902(class_1311 spawnGroup) { return new class_1300<>(null); }

		public class_1300<T> method_17687(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public class_1299<T> method_5905(String id) { return new class_1299<>(factory, width, height); }
	}
}
