// Stand-in for Minecraft 1.21.1 (intermediary names): DamageSource.
package net.minecraft;

public class class_1282 {
	private final class_6880<class_8110> type;
	private final class_1297 source, attacker;
	private final class_243 position;

	public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
		this.type = type;
		this.source = source;
		this.attacker = attacker;
		this.position = position;
	}

	public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) { this(type, source, attacker, null); }

	public class_1282(class_6880<class_8110> type, class_243 position) { this(type, null, null, position); }

	public class_1297 method_5526() { return source; }

	public class_1297 method_5529() { return attacker; }

	public class_243 method_5510() { return position != null ? position : source != null ? source.method_19538() : null; }

	public class_6880<class_8110> method_48793() { return type; }

	public boolean method_49708(class_5321<class_8110> key) { return type.method_40230().filter(key::equals).isPresent(); }

	public boolean method_48789(class_6862<class_8110> tag) { return type.method_40230().filter(tag.members()::contains).isPresent(); }
}
