/*
 * Registers the operator-only /mreset command, which wipes mining data. The "all" branch clears
 * every player's stats and all scores. The player branch resolves one name and removes that
 * player's scoreboard line, then removes their stats entry. Both branches call setDirty after
 * changing the data and report success.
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
 * /mreset [player|all] - reset one player's ranking data, or every player's.
 * (OP only)
 */
public final class CommandMReset {

    private CommandMReset() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("mreset")
                        .requires(MiningCommands::isOp)
                        .then(Commands.literal("all").executes(ctx -> resetAll(ctx.getSource())))
                        .then(Commands.argument("player", StringArgumentType.word())
                                .suggests(MiningCommands.PLAYER_SUGGESTIONS)
                                .executes(ctx -> resetOne(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "player"))))
        );
    }

    private static int resetAll(CommandSourceStack source) {
        MiningData data = MiningCommands.data(source);
        // The stored data is emptied first and then the scores are cleared, so no player's total
        // survives in either place.
        data.clear();
        data.setDirty();
        ScoreboardSync.clearAllScores(source.getServer());
        source.sendSuccess(() -> Component.translatable("lantenix.reset.all"), true);
        return 1;
    }

    private static int resetOne(CommandSourceStack source, String playerName) {
        Optional<NameAndId> profile = MiningCommands.resolvePlayer(source.getServer(), playerName);
        if (profile.isEmpty()) {
            source.sendFailure(Component.translatable("lantenix.error.player_not_found", playerName));
            return 0;
        }
        NameAndId who = profile.get();
        MiningData data = MiningCommands.data(source);
        PlayerMiningStats stats = data.get(who.id());
        // The scoreboard line is removed only when stats exist. It is looked up while the entry is
        // still present, so a stored nickname can still shape the name being removed.
        if (stats != null) {
            ScoreboardSync.removeScore(source.getServer(), data.displayName(who.id(), who.name()));
        }
        // remove and setDirty run even when the player had no entry, and the command still reports
        // success in that case.
        data.remove(who.id());
        data.setDirty();
        source.sendSuccess(() -> Component.translatable("lantenix.reset.player", who.name()), true);
        return 1;
    }
}
