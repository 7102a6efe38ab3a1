// Stand-in for Minecraft 1.21.1 (intermediary names): ParticleType.
package net.minecraft;

public class class_2396<T extends class_2394> {
}
