// Stand-in for Minecraft's ScoreAccess, not the real game.
package net.minecraft.world.scores;

public interface ScoreAccess {
    void set(int value);
}
