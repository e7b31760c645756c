// Stand-in for Minecraft's Component, not the real game.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** A literal text, or a translation key with arguments. */
public final class Component {
    /** The loaded language: translation key to text, with %s for each argument. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** The text as a player sees it; a key with no text shows the key. */
    public String getString() {
        if (args == null) {
            return text;
        }
        return String.format(LANGUAGE.getOrDefault(text, text), Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : arg).toArray());
    }
}
