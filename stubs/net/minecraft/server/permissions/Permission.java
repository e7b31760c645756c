// Stand-in for Minecraft's Permission, not the real game.
package net.minecraft.server.permissions;

public interface Permission {
}
