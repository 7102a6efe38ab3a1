// Stand-in for Minecraft 1.21.1 (intermediary names): DataTracked.
package net.minecraft;

public interface class_9221 {
}
