/*
 * Keeps a dummy integer objective named "mined" on the server scoreboard in step with the per-UUID
 * totals held by MiningData. applyDisplay, syncAll and syncPlayer each call ensureObjective first,
 * so they create the objective when it is absent. applyDisplay clears the three display slots,
 * shows the objective in the configured slot, then pushes every stored total through syncAll.
 * Score holders are keyed by the name MiningData resolves, not by UUID, so removeScore and
 * clearAllScores work purely by holder name.
 */
package com.lantenix;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerScoreEntry;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

/**
 * Đồng bộ objective "mined" trên scoreboard server với dữ liệu trong {@link MiningData}.
 *
 * - Holder name lấy từ {@link MiningData#displayName}.
 * - Display name của objective đọc từ {@link MiningData#getObjectiveTitle()}.
 */
public final class ScoreboardSync {
    public static final String OBJECTIVE_NAME = "mined";
    /** Fallback nếu chưa set title. */
    private static final String DEFAULT_TITLE_KEY = "lantenix.objective.default";

    private ScoreboardSync() {}

    /**
     * Returns the live "mined" objective, creating it with the DUMMY criterion, integer rendering
     * and the resolved title when missing; an existing objective keeps its scores and only has its
     * title refreshed.
     */
    public static Objective ensureObjective(MinecraftServer server, MiningData data) {
        ServerScoreboard scoreboard = server.getScoreboard();
        Objective objective = scoreboard.getObjective(OBJECTIVE_NAME);
        Component desired = titleComponent(data);
        if (objective == null) {
            objective = scoreboard.addObjective(
                    OBJECTIVE_NAME,
                    ObjectiveCriteria.DUMMY,
                    desired,
                    ObjectiveCriteria.RenderType.INTEGER,
                    false,
                    null);
        } else if (!objective.getDisplayName().getString().equals(desired.getString())) {
            // Titles are compared by rendered string rather than by component identity, so the
            // display name is only rewritten when the visible text actually differs.
            objective.setDisplayName(desired);
        }
        return objective;
    }

    public static Component titleComponent(MiningData data) {
        // A null or blank title falls back to the translatable default key; for example "  "
        // yields the default, while "Ores" becomes a literal component.
        String title = data.getObjectiveTitle();
        return title == null || title.isBlank()
                ? Component.translatable(DEFAULT_TITLE_KEY)
                : Component.literal(title);
    }

    /** Apply config hiện tại: title + display slot. */
    public static void applyDisplay(MinecraftServer server) {
        MiningData data = MiningData.get(server);
        Objective objective = ensureObjective(server, data);
        ServerScoreboard scoreboard = server.getScoreboard();

        // Xoá tất cả slot trước, rồi set lại chỉ slot đang chọn
        scoreboard.setDisplayObjective(DisplaySlot.SIDEBAR, null);
        scoreboard.setDisplayObjective(DisplaySlot.BELOW_NAME, null);
        scoreboard.setDisplayObjective(DisplaySlot.LIST, null);

        // Any slot value other than "list", "belowName" or "sidebar" leaves the objective hidden,
        // because all three slots were cleared just above.
        switch (data.getDisplaySlot()) {
            case "list" -> scoreboard.setDisplayObjective(DisplaySlot.LIST, objective);
            case "belowName" -> scoreboard.setDisplayObjective(DisplaySlot.BELOW_NAME, objective);
            case "sidebar" -> scoreboard.setDisplayObjective(DisplaySlot.SIDEBAR, objective);
            default -> { /* none */ }
        }
        syncAll(server);
    }

    public static void syncAll(MinecraftServer server) {
        MiningData data = MiningData.get(server);
        Objective objective = ensureObjective(server, data);
        ServerScoreboard scoreboard = server.getScoreboard();

        for (Map.Entry<UUID, PlayerMiningStats> entry : data.players().entrySet()) {
            PlayerMiningStats stats = entry.getValue();
            String holderName = data.displayName(entry.getKey(), stats.lastName());
            // Entries whose resolved name is null or blank are skipped, since a score holder is
            // created from that name.
            if (holderName == null || holderName.isBlank()) continue;
            scoreboard.getOrCreatePlayerScore(ScoreHolder.forNameOnly(holderName), objective)
                    .set(stats.total());
        }
    }

    /** Sync 1 player. */
    public static void syncPlayer(MinecraftServer server, UUID uuid, String realName, int value) {
        MiningData data = MiningData.get(server);
        Objective objective = ensureObjective(server, data);
        // The score is set from the caller's value rather than from the stored stats, so callers
        // must pass the player's current total.
        String holderName = data.displayName(uuid, realName);
        server.getScoreboard()
                .getOrCreatePlayerScore(ScoreHolder.forNameOnly(holderName), objective)
                .set(value);
    }

    /** Xoá score entry của holderName. */
    public static void removeScore(MinecraftServer server, String holderName) {
        if (holderName == null || holderName.isBlank()) return;
        ServerScoreboard scoreboard = server.getScoreboard();
        // Looked up without creating, so removal before the objective exists does nothing.
        Objective objective = scoreboard.getObjective(OBJECTIVE_NAME);
        if (objective != null) {
            scoreboard.resetSinglePlayerScore(ScoreHolder.forNameOnly(holderName), objective);
        }
    }

    public static void clearAllScores(MinecraftServer server) {
        ServerScoreboard scoreboard = server.getScoreboard();
        Objective objective = scoreboard.getObjective(OBJECTIVE_NAME);
        if (objective == null) return;
        // Iterates over a copy so that resetting entries cannot change the collection being looped
        // over.
        for (PlayerScoreEntry entry : List.copyOf(scoreboard.listPlayerScores(objective))) {
            scoreboard.resetSinglePlayerScore(ScoreHolder.forNameOnly(entry.owner()), objective);
        }
    }
}
