// Stand-in for Minecraft's ServerScoreboard, not the real game.
package net.minecraft.server;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.NumberFormat;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerScoreEntry;
import net.minecraft.world.scores.ScoreAccess;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class ServerScoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<Objective, Map<String, Integer>> scores = new HashMap<>();
    private final Map<DisplaySlot, Objective> displayed = new EnumMap<>(DisplaySlot.class);

    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    public Objective addObjective(String name, ObjectiveCriteria criteria, Component displayName,
                                  ObjectiveCriteria.RenderType renderType, boolean displayAutoUpdate,
                                  NumberFormat numberFormat) {
        // Criteria, render type, auto-update and number format are ignored, and an existing name
        // is replaced; the game throws IllegalArgumentException for a duplicate objective name.
        Objective objective = new Objective(displayName);
        objectives.put(name, objective);
        return objective;
    }

    public void setDisplayObjective(DisplaySlot slot, Objective objective) {
        displayed.put(slot, objective);
    }

    public Objective getDisplayObjective(DisplaySlot slot) {
        return displayed.get(slot);
    }

    public ScoreAccess getOrCreatePlayerScore(ScoreHolder holder, Objective objective) {
        Map<String, Integer> holders = holders(objective);
        holders.putIfAbsent(holder.getScoreboardName(), 0);
        return value -> holders.put(holder.getScoreboardName(), value);
    }

    public void resetSinglePlayerScore(ScoreHolder holder, Objective objective) {
        holders(objective).remove(holder.getScoreboardName());
    }

    public Collection<PlayerScoreEntry> listPlayerScores(Objective objective) {
        return holders(objective).entrySet().stream()
                .map(entry -> new PlayerScoreEntry(entry.getKey(), entry.getValue())).toList();
    }

    private Map<String, Integer> holders(Objective objective) {
        return scores.computeIfAbsent(objective, key -> new LinkedHashMap<>());
    }
}
