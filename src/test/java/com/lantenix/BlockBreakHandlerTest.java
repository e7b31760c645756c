/*
 * Tests that breaking blocks feeds the mining stats and the scoreboard, through the Console helper
 * on a temporary world folder and through direct calls to BlockBreakHandler.onBlockBreak.
 */
package com.lantenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlockBreakHandlerTest {

    @TempDir
    Path world;

    @Test
    void aBreakCountsTheBlockAndSetsTheScore() throws Exception {
        // Two stone breaks give a total of 2, which shows both in mcount and as Alex's score under
        // the default sidebar title.
        assertEquals(List.of("Mining stats of Alex:", "Total blocks mined: 2", "Most mined:", "  Stone: 2",
                        "SIDEBAR: Blocks Mined", "  Alex: 2"),
                Console.run(world, "join Alex\nbreak Alex minecraft:stone\nbreak Alex minecraft:stone",
                        "mcount Alex\nscoreboard"));
    }

    @Test
    void breaksThatCountNothing() {
        MinecraftServer server = new MinecraftServer(world);
        GameProfile alex = new GameProfile(UUID.randomUUID(), "Alex");
        BlockPos pos = new BlockPos(0, 64, 0);
        BlockState stone = new BlockState(BuiltInRegistries.BLOCK.getOptional(Identifier.tryParse("stone")).orElseThrow());
        // The test expects none of these three breaks to leave stats or an objective: one in a
        // plain Level rather than the server's overworld, one by a Player that is not a
        // ServerPlayer, and one of a block made outside the registry.
        BlockBreakHandler.onBlockBreak(new Level(), new ServerPlayer(alex), pos, stone, null);
        BlockBreakHandler.onBlockBreak(server.overworld(), new Player(alex), pos, stone, null);
        BlockBreakHandler.onBlockBreak(server.overworld(), new ServerPlayer(alex), pos,
                new BlockState(new Block("Thing")), null);

        assertTrue(MiningData.get(server).players().isEmpty());
        assertNull(server.getScoreboard().getObjective(ScoreboardSync.OBJECTIVE_NAME));
    }

    @Test
    void theStartShowsTheStoredSlot() throws Exception {
        // The first run stops the server after mset. The second run therefore starts from the
        // saved world and must show the objective in the below-name slot straight away.
        Console.run(world, "join Alex\nbreak Alex minecraft:stone\nmset belowName");
        assertEquals(List.of("BELOW_NAME: Blocks Mined", "  Alex: 1"), Console.run(world, "scoreboard"));
    }
}
