// Stand-in for Brigadier's SuggestionsBuilder: collects the completions of the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public record SuggestionsBuilder(String getRemaining, List<String> texts) {
    public SuggestionsBuilder(String remaining) {
        this(remaining, new ArrayList<>());
    }

    /**
     * Keeps text equal to the typed word; Brigadier's drops it.
     */
    public SuggestionsBuilder suggest(String text) {
        texts.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(texts));
    }
}
