// Stand-in for Minecraft's BlockPos, not the real game.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
