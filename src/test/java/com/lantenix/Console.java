package com.lantenix;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.Main;

/** Runs console lines through the stand-in server on a world folder, stops it, and returns what it printed. */
final class Console {

    private Console() {
    }

    /** Each argument may hold several lines, separated by newlines. */
    static List<String> run(Path world, String... lines) throws Exception {
        List<String> output = new ArrayList<>();
        Main server = new Main(world, output::add);
        for (String line : String.join("\n", lines).split("\n")) {
            server.run(line);
        }
        server.run("stop");
        return output;
    }
}
