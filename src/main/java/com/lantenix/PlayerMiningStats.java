package com.lantenix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thống kê mining của một UUID. Mutable, KHÔNG dùng làm record key.
 *
 * - {@code blocks} là map "block_namespace_id" → count.
 * - {@code nickname} null nếu chưa set.
 */
public final class PlayerMiningStats {
    private int total;
    private final Map<String, Integer> blocks = new HashMap<>();
    private String nickname;
    private String lastName;

    public PlayerMiningStats() {}

    public PlayerMiningStats(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Increments the total and this block's count by one each, and returns the new total.
     */
    public int add(String blockId) {
        this.total++;
        this.blocks.merge(blockId, 1, Integer::sum);
        return this.total;
    }

    /**
     * Changes only the total and leaves blocks alone, so the total can differ from the sum of
     * block counts.
     */
    public void addTotal(int amount) {
        this.total += amount;
    }

    public int total() {
        return total;
    }

    public Map<String, Integer> blocks() {
        // Returns the live map, so changes made through it change these stats.
        return blocks;
    }

    public String nickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String lastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** Block theo count giảm dần. */
    public List<Map.Entry<String, Integer>> topBlocks(int limit) {
        // Blocks with equal counts come out in no fixed order. A negative limit throws.
        return blocks.entrySet().stream()
                .sorted((a, b) -> Integer.compare(b.getValue(), a.getValue()))
                .limit(limit)
                .toList();
    }
}
