// Stand-in for Minecraft's UserNameToIdResolver, not the real game.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public class UserNameToIdResolver {
    private final Map<String, NameAndId> byName = new HashMap<>();

    public void add(NameAndId profile) {
        byName.put(profile.name().toLowerCase(Locale.ROOT), profile);
    }

    public Optional<NameAndId> get(String name) {
        // Unknown names stay empty here; the game's resolver can also look them up online.
        return Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT)));
    }
}
