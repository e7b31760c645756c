// Stand-in for Minecraft's PlayerScoreEntry, not the real game.
package net.minecraft.world.scores;

public record PlayerScoreEntry(String owner, int value) {
}
