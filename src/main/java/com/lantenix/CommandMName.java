/*
 * Registers the operator-only /mname command for the sidebar title. With no argument it shows the
 * current title. With "reset" it clears the custom title, and any other text becomes the new
 * title. apply stores the value in MiningData and then reapplies the scoreboard display so the
 * change shows at once.
 */
package com.lantenix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/** /mname [title | reset] - set / clear the custom sidebar title. (OP only) */
public final class CommandMName {

    private CommandMName() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("mname")
                        .requires(MiningCommands::isOp)
                        .executes(ctx -> showCurrent(ctx.getSource()))
                        .then(Commands.literal("reset").executes(ctx -> apply(ctx.getSource(), null)))
                        .then(Commands.argument("title", StringArgumentType.greedyString())
                                .executes(ctx -> apply(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "title"))))
        );
    }

    private static int showCurrent(CommandSourceStack source) {
        MiningData data = MiningCommands.data(source);
        // The current title comes from the same component builder the scoreboard uses, so what is
        // reported matches what the sidebar shows.
        Component current = ScoreboardSync.titleComponent(data);
        source.sendSuccess(() -> Component.translatable("lantenix.name.current", current), false);
        return 1;
    }

    private static int apply(CommandSourceStack source, String title) {
        MiningData data = MiningCommands.data(source);
        // Blank text is stored as null, so "reset" and an all-space title both clear the custom
        // title.
        data.setObjectiveTitle((title == null || title.isBlank()) ? null : title);
        // The display is reapplied after the title is stored; otherwise the sidebar would keep the
        // old title.
        ScoreboardSync.applyDisplay(source.getServer());
        if (title == null || title.isBlank()) {
            // Passing true lets the feedback go to the server log and other operators, unlike the
            // read-only query, which passes false.
            source.sendSuccess(() -> Component.translatable("lantenix.name.reset"), true);
        } else {
            source.sendSuccess(() -> Component.translatable("lantenix.name.set", title), true);
        }
        return 1;
    }
}
