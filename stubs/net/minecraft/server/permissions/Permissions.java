// Stand-in for Minecraft's Permissions, not the real game.
package net.minecraft.server.permissions;

public final class Permissions {
    public static final Permission COMMANDS_GAMEMASTER = new Permission() { };

    private Permissions() {
    }
}
