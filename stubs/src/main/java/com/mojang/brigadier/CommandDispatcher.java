// Stand-in for Brigadier's CommandDispatcher: walks the tree to run or complete a line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return new LiteralCommandNode<>(command);
    }

    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(input, context, true);
        if (context.cursor < input.length() || node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.run(context);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(input, context, false);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, context.cursor);
        // Only argument providers are asked; real Brigadier also suggests the names of literal
        // children.
        for (ArgumentBuilder<S, ?> child : node.arguments) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.suggestionsProvider != null) {
                ((RequiredArgumentBuilder<S, ?>) child).suggestionsProvider.getSuggestions(context, builder);
            }
        }
        return builder.buildFuture();
    }

    private ArgumentBuilder<S, ?> walk(String input, CommandContext<S> context, boolean complete) {
        ArgumentBuilder<S, ?> node = root;
        next:
        while (context.cursor < input.length()) {
            String rest = input.substring(context.cursor);
            // The first matching child wins, in registration order; real Brigadier tries every
            // matching child and keeps the best parse.
            for (ArgumentBuilder<S, ?> child : node.arguments) {
                if (!child.requirement.test(context.getSource())) continue;
                if (child instanceof LiteralArgumentBuilder<?> literal) {
                    if (rest.startsWith(literal.literal + " ") || complete && rest.equals(literal.literal)) {
                        context.cursor += Math.min(rest.length(), literal.literal.length() + 1);
                        node = child;
                        continue next;
                    }
                } else if (complete && child instanceof RequiredArgumentBuilder<?, ?> argument) {
                    context.arguments.put(argument.name, argument.type.parse(rest));
                    context.cursor = input.length();
                    node = child;
                    continue next;
                }
            }
            break;
        }
        return node;
    }
}
