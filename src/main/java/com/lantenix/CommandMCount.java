/*
 * Registers /mcount, which shows total blocks mined and up to five block counts for a player. It
 * works for any sender, not only operators. With no argument, showSelf uses the sender's own
 * profile name, and that fails for a source that is not a player. show turns a name into a
 * profile, reads stats without creating any, and sends a header, the total and, if any blocks are
 * recorded, a top-blocks list. The command returns 1 on success and 0 on each failure path.
 */
package com.lantenix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;

/** /mcount [player] - show total blocks mined and a short per-block breakdown. */
public final class CommandMCount {

    private CommandMCount() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("mcount")
                        .then(Commands.argument("player", StringArgumentType.word())
                                .suggests(MiningCommands.PLAYER_SUGGESTIONS)
                                .executes(ctx -> show(ctx.getSource(), StringArgumentType.getString(ctx, "player"))))
                        .executes(ctx -> showSelf(ctx.getSource()))
        );
    }

    private static int showSelf(CommandSourceStack source) {
        try {
            // This throws CommandSyntaxException when the source is not a player, for example the
            // server console, and that becomes the "specify a player" message.
            ServerPlayer player = source.getPlayerOrException();
            return show(source, player.getGameProfile().name());
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.translatable("lantenix.error.specify_player"));
            return 0;
        }
    }

    private static int show(CommandSourceStack source, String playerName) {
        Optional<NameAndId> profile = MiningCommands.resolvePlayer(source.getServer(), playerName);
        if (profile.isEmpty()) {
            source.sendFailure(Component.translatable("lantenix.error.player_not_found", playerName));
            return 0;
        }
        NameAndId who = profile.get();
        // A null result means nothing was ever recorded for this UUID, so it is reported as a
        // failure rather than as a zero total.
        PlayerMiningStats stats = MiningCommands.data(source).get(who.id());
        if (stats == null) {
            source.sendFailure(Component.translatable("lantenix.count.none", who.name()));
            return 0;
        }

        source.sendSuccess(() -> Component.translatable("lantenix.count.header", who.name()), false);
        source.sendSuccess(() -> Component.translatable("lantenix.count.total", stats.total()), false);

        // The top-blocks heading is skipped when no per-block counts exist, so no empty list is
        // shown.
        if (!stats.blocks().isEmpty()) {
            source.sendSuccess(() -> Component.translatable("lantenix.count.top_blocks"), false);
            // A limit of 5 is passed, so at most five block lines follow the heading.
            for (Map.Entry<String, Integer> entry : stats.topBlocks(5)) {
                // Each loop pass binds a new effectively final entry, which is what lets this
                // supplier lambda capture it.
                source.sendSuccess(() -> Component.translatable("lantenix.count.entry",
                        MiningCommands.blockName(entry.getKey()), entry.getValue()), false);
            }
        }
        return 1;
    }
}
