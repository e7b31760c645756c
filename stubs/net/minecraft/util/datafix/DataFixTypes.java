// Stand-in for Minecraft's DataFixTypes, not the real game.
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
