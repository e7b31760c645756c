// Stand-in for the dedicated server with Fabric Loader, not the real game: a console that loads the mod and runs it.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.NameAndId;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerScoreEntry;

/**
 * Unlike the game's Main, which starts a full dedicated server, this one loads the mod's language
 * file and entrypoints from the classpath and then drives the mod from console lines: join, leave,
 * break, as, tab, scoreboard and stop, with any other line run as a command.
 */
public final class Main {
    private static boolean modsLoaded;

    private final MinecraftServer server;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Consumer<String> output;

    public Main(Path world, Consumer<String> output) throws IOException, ReflectiveOperationException {
        this.output = output;
        if (!modsLoaded) {
            JsonObject mod = readJson("fabric.mod.json");
            readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                    .forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            // Only "main" entrypoints run here, each built with its no-argument constructor;
            // Fabric Loader also runs "server" entrypoints on a dedicated server.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            modsLoaded = true;
        }
        server = new MinecraftServer(world);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext() { },
                Commands.CommandSelection.DEDICATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Main main = new Main(Path.of(args.length > 0 ? args[0] : "world"), System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (main.run(line == null ? "stop" : line));
    }

    public boolean run(String line) throws IOException {
        String[] words = line.split(" ", 3);
        String name = words.length > 1 ? words[1] : "";
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null && List.of("leave", "break", "as").contains(words[0])) {
            output.accept(name + " is not online");
            return true;
        }
        switch (words[0]) {
            case "join" -> {
                UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
                if (player == null) {
                    server.getPlayerList().getPlayers().add(new ServerPlayer(new GameProfile(id, name)));
                }
                server.services().nameToIdCache().add(new NameAndId(id, name));
            }
            case "leave" -> server.getPlayerList().getPlayers().remove(player);
            case "break" -> {
                Block block = Optional.ofNullable(Identifier.tryParse(words[2]))
                        .flatMap(BuiltInRegistries.BLOCK::getOptional).orElseGet(() -> new Block(words[2]));
                // Each break is reported at 0, 64, 0 in the overworld with no block entity, and an
                // unknown block name gets a new unregistered Block instead of an error.
                PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(server.overworld(), player,
                        new BlockPos(0, 64, 0), new BlockState(block), null);
            }
            case "as" -> command(new CommandSourceStack(server, player, output), words[2], false);
            case "tab" -> command(new CommandSourceStack(server, null, output), line.substring(4), true);
            case "scoreboard" -> printScoreboard();
            case "stop" -> {
                // Only the overworld's dirty saved data is written on stop; the game also saves
                // chunks and player data.
                server.overworld().getDataStorage().saveAndJoin();
                return false;
            }
            default -> command(new CommandSourceStack(server, null, output), line, false);
        }
        return true;
    }

    private void command(CommandSourceStack source, String line, boolean complete) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            if (complete) {
                output.accept(String.join(", ", dispatcher.getCompletionSuggestions(command, source)));
            } else {
                dispatcher.execute(command, source);
            }
        } catch (CommandSyntaxException e) {
            output.accept("error: " + e.getMessage());
        }
    }

    private void printScoreboard() {
        ServerScoreboard scoreboard = server.getScoreboard();
        for (DisplaySlot slot : DisplaySlot.values()) {
            Objective objective = scoreboard.getDisplayObjective(slot);
            if (objective != null) {
                output.accept(slot + ": " + objective.getDisplayName().getString());
                scoreboard.listPlayerScores(objective).stream()
                        .sorted(Comparator.comparingInt(PlayerScoreEntry::value).reversed())
                        .forEach(entry -> output.accept("  " + entry.owner() + ": " + entry.value()));
            }
        }
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
