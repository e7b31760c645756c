// Stand-in for Minecraft's MinecraftServer, not the real game.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.server.players.UserNameToIdResolver;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Services services = new Services(new UserNameToIdResolver());
    private final ServerScoreboard scoreboard = new ServerScoreboard();
    /**
     * Only one level exists here; the game's server also holds the Nether and the End.
     */
    private final ServerLevel overworld;

    public MinecraftServer(Path world) {
        overworld = new ServerLevel(this, new DimensionDataStorage(world.resolve("data")));
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Services services() {
        return services;
    }

    public ServerScoreboard getScoreboard() {
        return scoreboard;
    }

    public ServerLevel overworld() {
        return overworld;
    }
}
