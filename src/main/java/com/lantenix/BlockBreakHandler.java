/*
 * Counts each block a player breaks on the server and keeps that player's scoreboard total
 * current. The flow leaves early for a client-side level, a non-server player, a missing server or
 * an unregistered block. Otherwise it looks up the block's registry id and adds one break to the
 * player's stats in the server-wide MiningData. It then flags the data dirty and pushes the new
 * total to the scoreboard.
 */
package com.lantenix;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Records which blocks a player mines and keeps the scoreboard in sync. */
public final class BlockBreakHandler {

    private BlockBreakHandler() {
    }

    public static void onBlockBreak(Level level, Player player,
                                    BlockPos pos, BlockState state, BlockEntity blockEntity) {
        // Only server-side breaks are counted, so a call with a client level changes nothing.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        MinecraftServer server = serverLevel.getServer();
        if (server == null) {
            return;
        }

        // The key is a namespaced id, so stone is counted under "minecraft:stone"; a block with no
        // key is not recorded at all.
        Identifier blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (blockId == null) {
            return;
        }

        UUID playerId = serverPlayer.getUUID();
        // The current profile name is passed with the UUID so a new entry, and the sidebar line,
        // carry a readable name.
        String playerName = serverPlayer.getGameProfile().name();

        MiningData data = MiningData.get(server);
        PlayerMiningStats stats = data.getOrCreate(playerId, playerName);
        stats.add(blockId.toString());
        // setDirty follows the count change, so the change made by add is flagged on the data.
        data.setDirty();

        // The sync runs after add, so the score shown already includes this break.
        ScoreboardSync.syncPlayer(server, playerId, playerName, stats.total());
    }
}
