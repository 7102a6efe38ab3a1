// Stand-in for Minecraft 1.21.1 (intermediary names): Identifier.
package net.minecraft;

public record class_2960(String namespace, String path) {
	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	public static class_2960 method_12829(String id) {
		// ":stone" gives null here; the game reads it as minecraft:stone.
		if (!id.matches("([a-z0-9_.-]+:)?[a-z0-9/._-]+")) return null;
		int colon = id.indexOf(':');
		return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
	}

	public String method_12836() { return namespace; }

	public String method_12832() { return path; }

	// Stand-in for the English language file: "iron_sword" reads "Iron Sword"
	String englishName() {
		StringBuilder sb = new StringBuilder();
		for (String w : path.substring(path.lastIndexOf('/') + 1).split("_"))
			if (!w.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
		return sb.toString();
	}

	@Override
	public String toString() { return namespace + ":" + path; }
}
