/*
 * Drives each mining command through the Console helper as console input or as a player, and
 * compares the full printed output. Every test starts from its own empty temporary world.
 */
package com.lantenix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MiningCommandsTest {

    /** Alex has mined 2 stone and Bea 1 dirt; both are online. */
    private static final String MINED = "join Alex\njoin Bea\nbreak Alex minecraft:stone\nbreak Alex minecraft:stone"
            + "\nbreak Bea minecraft:dirt";
    /**
     * This is the failure line expected wherever a command names a player who matches no stored
     * entry.
     */
    private static final String NOT_FOUND = "failure: No player named Nobody was found.";

    @TempDir
    Path world;

    @Test
    void mcount() throws Exception {
        // Run as Bea, mcount shows her own stats; bare mcount from the console fails. Carl joined
        // but broke nothing, so looking him up fails with a different message.
        assertEquals(List.of("Mining stats of Bea:", "Total blocks mined: 1", "Most mined:", "  Dirt: 1",
                        "failure: Name a player: the console has no mining stats of its own.", NOT_FOUND,
                        "failure: Carl has not mined any blocks yet."),
                Console.run(world, MINED, "as Bea /mcount\nmcount\nmcount Nobody\njoin Carl\nmcount Carl"));
    }

    @Test
    void mtop() throws Exception {
        // mtop runs before anyone has broken a block, which gives the empty-ranking failure.
        // Player Pn breaks n stone, so P1 is last of 11. "page 2 of 2" holding only "11. P1: 1"
        // means ten per page, and asking for page 7 yields the last page. The integer argument's
        // minimum of 1 rejects 0 before the command runs.
        StringBuilder lines = new StringBuilder("mtop");
        for (int player = 1; player <= 11; player++) {
            lines.append("\njoin P").append(player);
            lines.append(("\nbreak P" + player + " minecraft:stone").repeat(player));
        }
        assertEquals(List.of("failure: No one has mined any blocks yet.",
                        "Mining ranking, page 2 of 2:", "11. P1: 1",
                        "error: Integer must not be less than 1, found 0"),
                Console.run(world, lines + "\nmtop 7\nmtop 0"));
    }

    @Test
    void mname() throws Exception {
        // With no argument, mname reports the title, and "mname reset" restores "Blocks Mined". A
        // player source cannot reach the command at all, so the dispatcher reports it as unknown.
        assertEquals(List.of("Scoreboard title set to Best Diggers.", "SIDEBAR: Best Diggers", "  Alex: 2", "  Bea: 1",
                        "Scoreboard title: Best Diggers", "The scoreboard title is back to the default.",
                        "SIDEBAR: Blocks Mined", "  Alex: 2", "  Bea: 1",
                        "error: Unknown or incomplete command: mname Boss"),
                Console.run(world, MINED, "mname Best Diggers\nscoreboard\nmname\nmname reset\nscoreboard",
                        "as Bea /mname Boss"));
    }

    @Test
    void mnick() throws Exception {
        // A nickname replaces the score holder's name on the sidebar, and "clear" puts the real
        // name back.
        assertEquals(List.of("Nickname of Bea set to Queen.", "SIDEBAR: Blocks Mined", "  Alex: 2", "  Queen: 1",
                        "Nickname of Bea: Queen", "Nickname of Bea cleared.", "SIDEBAR: Blocks Mined", "  Alex: 2",
                        "  Bea: 1", NOT_FOUND, "error: Unknown or incomplete command: mnick Bea Queen"),
                Console.run(world, MINED, "mnick Bea Queen\nscoreboard\nmnick Bea\nmnick Bea clear\nscoreboard",
                        "mnick Nobody\nas Bea /mnick Bea Queen"));
    }

    @Test
    void mset() throws Exception {
        // "tab /mset b" completes the slot argument to belowName alone. After "mset none", the
        // scoreboard dump prints no lines at all.
        assertEquals(List.of("The ranking is shown in: sidebar", "The ranking is now shown in: list",
                        "LIST: Blocks Mined", "  Alex: 2", "  Bea: 1",
                        "failure: Unknown display slot. Choose one of sidebar/list/belowName/none.",
                        "The ranking is now shown in: none", "belowName",
                        "error: Unknown or incomplete command: mset list"),
                Console.run(world, MINED, "mset\nmset list\nscoreboard\nmset banana\nmset none\nscoreboard",
                        "tab /mset b\nas Bea /mset list"));
    }

    @Test
    void mreset() throws Exception {
        // After "mreset all", the ranking is empty, yet the SIDEBAR objective is still listed with
        // no scores.
        assertEquals(List.of("Mining stats of Alex have been reset.", "Mining ranking, page 1 of 1:", "1. Bea: 1",
                        "SIDEBAR: Blocks Mined", "  Bea: 1", "Every player's mining stats have been reset.",
                        "failure: No one has mined any blocks yet.", "SIDEBAR: Blocks Mined", NOT_FOUND,
                        "error: Unknown or incomplete command: mreset all"),
                Console.run(world, MINED, "mreset Alex\nmtop\nscoreboard\nmreset all\nmtop\nscoreboard",
                        "mreset Nobody\nas Bea /mreset all"));
    }

    /** Each name is offered once, and viewing a nickname adds no one to the data. */
    @Test
    void completionsListANameOnceAndViewingANicknameAddsNothing() throws Exception {
        // Bea has left, yet completion still offers her from the stored names, merged with online
        // Alex and Carl without duplicates. Viewing Carl's nickname echoes his name, and mtop
        // shows that this does not add him.
        assertEquals(List.of("Alex, Bea, Carl", "Nickname of Carl: Carl", "Mining ranking, page 1 of 1:",
                        "1. Alex: 2", "2. Bea: 1"),
                Console.run(world, MINED, "leave Bea\njoin Carl\ntab /mcount \nmnick Carl\nmtop"));
    }
}
