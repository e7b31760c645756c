/*
 * Registers the operator-only /mset command, which picks the scoreboard display slot for the
 * ranking. With no argument it reports the stored slot. With an argument, apply checks it against
 * MiningData.SLOTS, stores it and reapplies the display. The suggestions only help typing; the
 * word argument accepts any token, so the check in apply is what rejects bad slots.
 */
package com.lantenix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/** /mset [slot] - choose which sidebar slot shows the ranking. (OP only) */
public final class CommandMSet {

    private CommandMSet() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("mset")
                        .requires(MiningCommands::isOp)
                        .executes(ctx -> showCurrent(ctx.getSource()))
                        .then(Commands.argument("slot", StringArgumentType.word())
                                .suggests(MiningCommands.SLOT_SUGGESTIONS)
                                .executes(ctx -> apply(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "slot"))))
        );
    }

    private static int showCurrent(CommandSourceStack source) {
        MiningData data = MiningCommands.data(source);
        source.sendSuccess(() -> Component.translatable("lantenix.set.current", data.getDisplaySlot()), false);
        return 1;
    }

    private static int apply(CommandSourceStack source, String slot) {
        // The membership check is the only guard, because word() lets through anything without
        // spaces.
        if (!MiningData.SLOTS.contains(slot)) {
            source.sendFailure(Component.translatable("lantenix.set.invalid",
                    String.join("/", MiningData.SLOTS)));
            return 0;
        }
        MiningData data = MiningCommands.data(source);
        data.setDisplaySlot(slot);
        // Reapplying after the slot is stored moves the ranking to the new slot right away.
        ScoreboardSync.applyDisplay(source.getServer());
        source.sendSuccess(() -> Component.translatable("lantenix.set.done", slot), true);
        return 1;
    }
}
