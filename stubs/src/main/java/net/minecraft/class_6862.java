// Stand-in for Minecraft 1.21.1 (intermediary names): TagKey, here with the members the data packs would give it.
package net.minecraft;

import java.util.Set;

public record class_6862<T>(class_2960 id, Set<Object> members) {
}
