/*
 * Registers the operator-only /mnick command, which shows, sets or clears the nickname used on the
 * sidebar. query resolves the player and shows either the stored nickname or the account name.
 * apply resolves the player and makes sure a stats entry exists. It then removes the scoreboard
 * line under the old display name, stores the new nickname and syncs the total again. The old name
 * must be read and removed before the nickname changes, because the scoreboard keys each line by
 * display name.
 */
package com.lantenix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.players.NameAndId;

/**
 * /mnick [player] [name / clear] - view, set or clear a player's nickname. The
 * nickname is what appears on the sidebar. (OP only)
 */
public final class CommandMNick {

    private CommandMNick() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("mnick")
                        .requires(MiningCommands::isOp)
                        .then(Commands.argument("player", StringArgumentType.word())
                                .suggests(MiningCommands.PLAYER_SUGGESTIONS)
                                .executes(ctx -> query(ctx.getSource(), StringArgumentType.getString(ctx, "player")))
                                .then(Commands.literal("clear")
                                        .executes(ctx -> apply(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "player"), null)))
                                .then(Commands.argument("name", StringArgumentType.greedyString())
                                        .executes(ctx -> apply(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "player"),
                                                StringArgumentType.getString(ctx, "name"))))
                        )
        );
    }

    private static int query(CommandSourceStack source, String playerName) {
        Optional<NameAndId> profile = MiningCommands.resolvePlayer(source.getServer(), playerName);
        if (profile.isEmpty()) {
            source.sendFailure(Component.translatable("lantenix.error.player_not_found", playerName));
            return 0;
        }
        NameAndId who = profile.get();
        MiningData data = MiningCommands.data(source);
        // get rather than getOrCreate, so viewing a player who has no stats yet adds no entry.
        PlayerMiningStats stats = data.get(who.id());
        String current = stats == null ? null : stats.nickname();
        // With no stored nickname, the account name is shown, so "Steve" with no nickname reports
        // "Steve" for both fields.
        String shown = current == null ? who.name() : current;
        source.sendSuccess(() -> Component.translatable("lantenix.nick.current", who.name(), shown), false);
        return 1;
    }

    private static int apply(CommandSourceStack source, String playerName, String nickname) {
        Optional<NameAndId> profile = MiningCommands.resolvePlayer(source.getServer(), playerName);
        if (profile.isEmpty()) {
            source.sendFailure(Component.translatable("lantenix.error.player_not_found", playerName));
            return 0;
        }
        NameAndId who = profile.get();
        MiningData data = MiningCommands.data(source);
        // getOrCreate lets an operator give a nickname to a player who has not mined anything yet.
        PlayerMiningStats stats = data.getOrCreate(who.id(), who.name());

        // This is read before setNickname; afterwards it would give the new name, and the old
        // sidebar line would be left behind.
        String oldDisplay = data.displayName(who.id(), who.name());
        ScoreboardSync.removeScore(source.getServer(), oldDisplay);

        // Blank text counts as clearing, the same as the "clear" literal, which passes null.
        boolean cleared = nickname == null || nickname.isBlank();
        stats.setNickname(cleared ? null : nickname);
        data.setDirty();
        // Syncing after the change writes the player's total back to the scoreboard, replacing the
        // line removed above.
        ScoreboardSync.syncPlayer(source.getServer(), who.id(), who.name(), stats.total());

        if (cleared) {
            source.sendSuccess(() -> Component.translatable("lantenix.nick.clear", who.name()), true);
        } else {
            // The reply echoes the raw argument, while blank input takes the clear branch instead.
            source.sendSuccess(() -> Component.translatable("lantenix.nick.set", who.name(), nickname), true);
        }
        return 1;
    }
}
