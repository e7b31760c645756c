/*
 * Stores each player's mined-block record, keyed by UUID, plus the ranking's objective title and
 * display slot, as one SavedData held in the overworld. Callers fetch it with get(server) and then
 * read or change the live player map through the lookup methods, or rank it with sorted. load and
 * save turn the whole state into one CompoundTag and back, with one players sub-tag per UUID
 * string.
 */
package com.lantenix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/** Every player's mining stats and the display settings, saved with the world. */
public final class MiningData extends SavedData {

    /** The display slots /mset accepts; "none" shows the ranking nowhere. */
    public static final List<String> SLOTS = List.of("sidebar", "list", "belowName", "none");

    /**
     * When nothing is stored yet, it builds an empty instance through the private constructor;
     * otherwise it reads and writes the stored CompoundTag through load and save.
     */
    private static final SavedDataType<MiningData> TYPE = new SavedDataType<>(LanteNix.MOD_ID, MiningData::new,
            CompoundTag.CODEC.xmap(MiningData::load, MiningData::save), null);

    private final Map<UUID, PlayerMiningStats> players = new HashMap<>();
    private String objectiveTitle;
    private String displaySlot = "sidebar";

    private MiningData() {
    }

    /** The one instance for the server, kept in the overworld's data storage. */
    public static MiningData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    public Map<UUID, PlayerMiningStats> players() {
        // This is the live map, not a copy, so changes made through it land directly in the saved
        // data.
        return players;
    }

    public PlayerMiningStats get(UUID id) {
        return players.get(id);
    }

    /** The player's stats, created when absent; the stored last name follows the name given. */
    public PlayerMiningStats getOrCreate(UUID id, String name) {
        PlayerMiningStats stats = players.computeIfAbsent(id, key -> new PlayerMiningStats(name));
        // This also runs on existing entries, so a renamed player's stored name moves to the new
        // one, and findByName then matches only that name.
        stats.setLastName(name);
        return stats;
    }

    public void remove(UUID id) {
        players.remove(id);
    }

    public void clear() {
        players.clear();
    }

    /** The entries by total, highest first. */
    public List<Map.Entry<UUID, PlayerMiningStats>> sorted() {
        // Comparing b to a ranks highest first: totals of Alex 1 and Bea 2 give Bea, then Alex.
        // The code sets no order for ties.
        return players.entrySet().stream()
                .sorted((a, b) -> Integer.compare(b.getValue().total(), a.getValue().total()))
                .toList();
    }

    /** The player's nickname when one is set, else the name given. */
    public String displayName(UUID id, String name) {
        PlayerMiningStats stats = players.get(id);
        // An unknown UUID and a player without a nickname both fall back to the given name.
        return stats == null || stats.nickname() == null ? name : stats.nickname();
    }

    public List<String> knownNames() {
        // Null names are dropped; load yields them for entries saved without a name. Two entries
        // that share a name both appear.
        return players.values().stream().map(PlayerMiningStats::lastName).filter(Objects::nonNull).toList();
    }

    /** The entry whose stored last name matches, ignoring case. */
    public Optional<Map.Entry<UUID, PlayerMiningStats>> findByName(String name) {
        // Entries whose stored name is null never match. When several entries match, the first in
        // map iteration order wins.
        return players.entrySet().stream()
                .filter(entry -> name.equalsIgnoreCase(entry.getValue().lastName()))
                .findFirst();
    }

    /** The custom objective title, or null for the default one. */
    public String getObjectiveTitle() {
        return objectiveTitle;
    }

    public void setObjectiveTitle(String objectiveTitle) {
        this.objectiveTitle = objectiveTitle;
        setDirty();
    }

    public String getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(String displaySlot) {
        this.displaySlot = displaySlot;
        setDirty();
    }

    private static MiningData load(CompoundTag tag) {
        MiningData data = new MiningData();
        // A missing title loads as null. save then writes it back by leaving the key out, so the
        // default title survives a restart.
        data.objectiveTitle = tag.getString("title").orElse(null);
        data.displaySlot = tag.getStringOr("slot", "sidebar");
        CompoundTag players = tag.getCompoundOrEmpty("players");
        for (String id : players.keySet()) {
            CompoundTag entry = players.getCompoundOrEmpty(id);
            PlayerMiningStats stats = new PlayerMiningStats(entry.getString("name").orElse(null));
            // The total is restored as its own number rather than summed from the block counts
            // below, because save stores the two separately.
            stats.addTotal(entry.getIntOr("total", 0));
            stats.setNickname(entry.getString("nickname").orElse(null));
            CompoundTag blocks = entry.getCompoundOrEmpty("blocks");
            for (String block : blocks.keySet()) {
                stats.blocks().put(block, blocks.getIntOr(block, 0));
            }
            // Keys must be UUID strings, as save writes them. UUID.fromString throws
            // IllegalArgumentException on anything else, and that aborts the whole load.
            data.players.put(UUID.fromString(id), stats);
        }
        return data;
    }

    private static CompoundTag save(MiningData data) {
        CompoundTag tag = new CompoundTag();
        if (data.objectiveTitle != null) {
            tag.putString("title", data.objectiveTitle);
        }
        tag.putString("slot", data.displaySlot);
        CompoundTag players = new CompoundTag();
        data.players.forEach((id, stats) -> {
            CompoundTag entry = new CompoundTag();
            entry.putInt("total", stats.total());
            if (stats.lastName() != null) {
                entry.putString("name", stats.lastName());
            }
            if (stats.nickname() != null) {
                entry.putString("nickname", stats.nickname());
            }
            CompoundTag blocks = new CompoundTag();
            stats.blocks().forEach(blocks::putInt);
            entry.put("blocks", blocks);
            players.put(id.toString(), entry);
        });
        tag.put("players", players);
        return tag;
    }
}
