package com.lantenix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.level.block.Block;

/** Shared command helpers and sub-command registration. */
public final class MiningCommands {

    private MiningCommands() {
    }

    /** Operator check using the vanilla gamemaster permission. */
    public static boolean isOp(CommandSourceStack source) {
        return source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER);
    }

    /** Suggests all names ever seen plus the names of players currently online. */
    public static final SuggestionProvider<CommandSourceStack> PLAYER_SUGGESTIONS = (context, builder) -> {
        // Copied into a new set so online names can be appended without touching the stored
        // names. A name that is both known and online is listed once.
        Set<String> names = new LinkedHashSet<>(
                MiningData.get(context.getSource().getServer()).knownNames());

        // Online players are added so they are suggested even when they are not among the known
        // names.
        for (ServerPlayer player : context.getSource().getServer().getPlayerList().getPlayers()) {
            names.add(player.getGameProfile().name());
        }
        return SharedSuggestionProvider.suggest(names, builder);
    };

    public static final SuggestionProvider<CommandSourceStack> SLOT_SUGGESTIONS = (context, builder) -> SharedSuggestionProvider.suggest(
            MiningData.SLOTS,
            builder
    );
    /**
     * Only the dispatcher is used. The build context and selection are accepted but ignored.
     */
    public static void onRegisterCommands(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CommandBuildContext buildContext,
            Commands.CommandSelection selection) {
        CommandMCount.register(dispatcher);
        CommandMTop.register(dispatcher);
        CommandMName.register(dispatcher);
        CommandMNick.register(dispatcher);
        CommandMSet.register(dispatcher);
        CommandMReset.register(dispatcher);
    }

    public static MiningData data(CommandSourceStack source) {
        return MiningData.get(source.getServer());
    }
    /** Resolves a name via online players, then the name cache, then the stored mining data. */
    public static Optional<NameAndId> resolvePlayer(MinecraftServer server, String name) {
        // Online players are checked first, so a live player's UUID and current name win over
        // cached or stored ones.
        ServerPlayer online = server.getPlayerList().getPlayerByName(name);
        if (online != null) {
            return Optional.of(new NameAndId(online.getUUID(), online.getGameProfile().name()));
        }
        Optional<NameAndId> cached = server.services().nameToIdCache().get(name);
        if (cached.isPresent()) {
            return cached;
        }
        // Last resort. If the stored entry has no last name, the name as typed is reported.
        return MiningData.get(server).findByName(name)
                .map(entry -> new NameAndId(entry.getKey(), entry.getValue().lastName() == null ? name : entry.getValue().lastName()));
    }
    /** Translated block name, or the raw id if it is not a known block. */
    public static Component blockName(String blockId) {
        // tryParse returns null for a malformed id instead of throwing, so it falls through to the
        // raw id.
        Identifier id = Identifier.tryParse(blockId);
        if (id != null) {
            Optional<Block> block = BuiltInRegistries.BLOCK.getOptional(id);
            if (block.isPresent()) {
                return block.get().getName();
            }
        }
        return Component.literal(blockId);
    }
}
