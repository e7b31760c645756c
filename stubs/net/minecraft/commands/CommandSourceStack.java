// Stand-in for Minecraft's CommandSourceStack, not the real game.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final Consumer<String> output;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, Consumer<String> output) {
        this.server = server;
        this.player = player;
        this.output = output;
    }

    /**
     * Any permission check passes only when no player is attached, whereas the game checks the
     * source's permission level.
     */
    public PermissionSet permissions() {
        return permission -> player == null;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void sendFailure(Component message) {
        output.accept("failure: " + message.getString());
    }

    /**
     * broadcastToAdmins is ignored here; the game relays the message to operators when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        output.accept(message.get().getString());
    }
}
