// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final TreeSet<String> texts = new TreeSet<>();

    public SuggestionsBuilder(String input, int start) {
        remaining = input.substring(start);
    }

    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        texts.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        // Only texts are kept, without the replacement range Brigadier stores.
        return CompletableFuture.completedFuture(new Suggestions(List.copyOf(texts)));
    }
}
