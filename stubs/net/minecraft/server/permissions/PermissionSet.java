// Stand-in for Minecraft's PermissionSet, not the real game.
package net.minecraft.server.permissions;

public interface PermissionSet {
    boolean hasPermission(Permission permission);
}
