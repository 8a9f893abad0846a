// Stand-in for Brigadier's StringArgumentType: an argument of one unquoted word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
    /**
     * Unlike Brigadier's, this word type never rejects any characters.
     */
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        String value = context.arguments().get(name);
        if (value == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        return value;
    }
}
