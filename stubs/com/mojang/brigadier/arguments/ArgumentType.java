// Stand-in for Brigadier's ArgumentType, not the real library.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Reads the value from one word, or from the whole rest of the line when greedy. */
    T parse(String text) throws CommandSyntaxException;

    default boolean greedy() {
        return false;
    }
}
