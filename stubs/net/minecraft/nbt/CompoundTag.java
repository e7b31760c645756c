// Stand-in for Minecraft's CompoundTag, not the real game.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * This stub is Serializable so that the stub storage can write it with Java serialization; the
 * game saves its tags in NBT format.
 */
public final class CompoundTag implements Serializable {
    public static final Codec<CompoundTag> CODEC = new Codec<>(tag -> tag, tag -> tag);

    private final HashMap<String, Object> values = new HashMap<>();

    public int getIntOr(String key, int fallback) {
        // Only an Integer counts here; the game also converts other numeric tags, such as bytes or
        // longs, to an int.
        return values.get(key) instanceof Integer value ? value : fallback;
    }

    public String getStringOr(String key, String fallback) {
        return getString(key).orElse(fallback);
    }

    public Optional<String> getString(String key) {
        return values.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
    }

    public CompoundTag getCompoundOrEmpty(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, CompoundTag value) {
        values.put(key, value);
    }

    public Set<String> keySet() {
        return values.keySet();
    }
}
