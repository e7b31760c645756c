/*
 * Registers /mtop, which lists players by mining total, ten rows per page. It is open to any
 * sender. The page argument must be at least 1, and a missing argument means page 1. list reads
 * the sorted entries, works out the page count, clamps the requested page and prints each row with
 * its rank across the whole list.
 */
package com.lantenix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/** /mtop [page] - show the mining ranking, 10 players per page. */
public final class CommandMTop {

    private static final int PAGE_SIZE = 10;

    private CommandMTop() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("mtop")
                        .executes(ctx -> list(ctx.getSource(), 1))
                        .then(Commands.argument("page", IntegerArgumentType.integer(1))
                                .executes(ctx -> list(ctx.getSource(),
                                        IntegerArgumentType.getInteger(ctx, "page"))))
        );
    }

    private static int list(CommandSourceStack source, int requestedPage) {
        MiningData data = MiningCommands.data(source);
        List<Map.Entry<UUID, PlayerMiningStats>> sorted = data.sorted();
        if (sorted.isEmpty()) {
            source.sendFailure(Component.translatable("lantenix.top.empty"));
            return 0;
        }

        // This is ceiling division: 23 players give (23 + 9) / 10 = 3 pages, and exactly 20 give
        // 2.
        int totalPages = (sorted.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        // A page past the end is clamped to the last page, so asking for page 5 of 3 shows page 3.
        // The argument already rules out values below 1.
        int page = Math.min(requestedPage, totalPages);
        int from = (page - 1) * PAGE_SIZE;
        // On the last page the end index is cut to the list size: page 3 of 23 players gives from
        // 20 and to 23.
        int to = Math.min(from + PAGE_SIZE, sorted.size());

        source.sendSuccess(() -> Component.translatable("lantenix.top.header", page, totalPages), false);

        for (int i = from; i < to; i++) {
            Map.Entry<UUID, PlayerMiningStats> entry = sorted.get(i);
            // Rank counts from 1 across all pages, so index 20 on page 3 is shown as rank 21.
            int rank = i + 1;
            // The stored last name is the fallback passed to displayName for this entry's UUID.
            String name = data.displayName(entry.getKey(), entry.getValue().lastName());
            int total = entry.getValue().total();
            source.sendSuccess(() -> Component.translatable("lantenix.top.entry", rank, name, total), false);
        }
        return 1;
    }
}
