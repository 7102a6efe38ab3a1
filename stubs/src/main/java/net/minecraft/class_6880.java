// Stand-in for Minecraft 1.21.1 (intermediary names): RegistryEntry and its Reference.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
	T comp_349();

	Optional<class_5321<T>> method_40230();

	class class_6883<T> implements class_6880<T> {
		private final class_5321<T> key;
		private final T value;

		public class_6883(class_5321<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public T comp_349() { return value; }

		public Optional<class_5321<T>> method_40230() { return Optional.ofNullable(key); }

		/**
		 * The game prints "Reference{key=value}" instead.
		 */
		@Override
		public String toString() { return String.valueOf(key == null ? value : key.value()); }
	}
}
