// Stand-in for Minecraft's BuiltInRegistries, not the real game: it holds a few vanilla blocks.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();

    static {
        // Only these six blocks are registered, unlike the game, whose block registry holds every
        // vanilla block.
        for (String name : List.of("Stone", "Dirt", "Coal Ore", "Iron Ore", "Diamond Ore", "Oak Log")) {
            BLOCK.entries.put(new Identifier("minecraft", name.toLowerCase(Locale.ROOT).replace(' ', '_')),
                    new Block(name));
        }
    }

    private BuiltInRegistries() {
    }

    public static final class Registry<T> {
        private final Map<Identifier, T> entries = new HashMap<>();

        public Identifier getKey(T value) {
            return entries.entrySet().stream().filter(entry -> entry.getValue() == value)
                    .map(Map.Entry::getKey).findFirst().orElse(null);
        }

        public Optional<T> getOptional(Identifier id) {
            return Optional.ofNullable(entries.get(id));
        }
    }
}
