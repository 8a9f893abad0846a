// Stand-in for Minecraft's CommandManager: makes literal and argument nodes.
package net.minecraft;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public interface class_2170 {
    static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    /**
     * Minecraft's version takes any argument type, not only this one.
     */
    static ArgumentBuilder<class_2168> method_9244(String name, StringArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }
}
