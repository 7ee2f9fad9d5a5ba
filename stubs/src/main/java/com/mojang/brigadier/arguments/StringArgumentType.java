// Stand-in for Brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        // A missing name gives null here; real Brigadier throws IllegalArgumentException.
        return (String) context.arguments.get(name);
    }

    @Override
    public String parse(String rest) {
        return rest;
    }
}
