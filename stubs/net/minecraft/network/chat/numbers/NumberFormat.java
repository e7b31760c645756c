// Stand-in for Minecraft's NumberFormat, not the real game.
package net.minecraft.network.chat.numbers;

public interface NumberFormat {
}
