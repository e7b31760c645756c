package com.lantenix;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.server.MinecraftServer;

/** Registers the mod's event handlers and commands. */
public final class LanteNix {

    public static final String MOD_ID = "lantenix";

    private LanteNix() {
    }

    public static void init() {
        // Counts are taken only after a break has completed, through the AFTER event.
        PlayerBlockBreakEvents.AFTER.register(BlockBreakHandler::onBlockBreak);
        CommandRegistrationCallback.EVENT.register(MiningCommands::onRegisterCommands);
        // The display is applied once the server has started, not at mod init.
        ServerLifecycleEvents.SERVER_STARTED.register(LanteNix::onServerStarted);
    }

    // Make sure the configured display slot is applied as soon as the server has started.
    private static void onServerStarted(MinecraftServer server) {
        ScoreboardSync.applyDisplay(server);
    }
}
