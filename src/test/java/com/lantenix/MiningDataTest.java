/*
 * Checks MiningData across a server restart, and through direct calls on an instance fetched from
 * a fresh MinecraftServer.
 */
package com.lantenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MiningDataTest {

    @TempDir
    Path world;

    @Test
    void statsAndSettingsComeBackAfterARestart() throws Exception {
        // This run stops the server at its end. The next run reopens the same folder, so the three
        // stone breaks, the nickname in mtop, the title and the list slot must all come back from
        // the saved tag.
        Console.run(world, "join Alex\nbreak Alex minecraft:stone\nbreak Alex minecraft:stone",
                "break Alex minecraft:stone\nmnick Alex Digger\nmname Top Miners\nmset list");
        assertEquals(List.of("Mining stats of Alex:", "Total blocks mined: 3", "Most mined:", "  Stone: 3",
                        "Mining ranking, page 1 of 1:", "1. Digger: 3",
                        "Scoreboard title: Top Miners", "The ranking is shown in: list"),
                Console.run(world, "mcount Alex\nmtop\nmname\nmset"));
    }

    @Test
    void rankingNamesAndLookups() {
        MiningData data = MiningData.get(new MinecraftServer(world));
        UUID alex = UUID.randomUUID();
        UUID bea = UUID.randomUUID();
        data.getOrCreate(alex, "Alex").add("minecraft:stone");
        PlayerMiningStats beaStats = data.getOrCreate(bea, "Bea");
        beaStats.add("minecraft:dirt");
        beaStats.add("minecraft:dirt");
        beaStats.setNickname("Queen");

        // Bea's 2 dirt outrank Alex's 1 stone. findByName ignores case, and a name never stored
        // gives an empty Optional.
        assertEquals(List.of(bea, alex), data.sorted().stream().map(Map.Entry::getKey).toList());
        assertEquals("Alex", data.displayName(alex, "Alex"));
        assertEquals("Queen", data.displayName(bea, "Bea"));
        assertEquals(alex, data.findByName("aLEX").orElseThrow().getKey());
        assertTrue(data.findByName("Carl").isEmpty());
    }
}
