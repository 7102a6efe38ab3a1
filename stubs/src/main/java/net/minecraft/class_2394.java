// Stand-in for Minecraft 1.21.1 (intermediary names): ParticleEffect.
package net.minecraft;

public interface class_2394 {
}
