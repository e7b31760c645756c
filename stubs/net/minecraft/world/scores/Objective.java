// Stand-in for Minecraft's Objective, not the real game.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

public class Objective {
    private Component displayName;

    public Objective(Component displayName) {
        this.displayName = displayName;
    }

    public Component getDisplayName() {
        return displayName;
    }

    public void setDisplayName(Component displayName) {
        // Unlike the game, the scoreboard is not told of the rename.
        this.displayName = displayName;
    }
}
