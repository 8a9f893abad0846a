// Stand-in for Brigadier's CommandDispatcher: the command tree, run and completed word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        Map<String, String> arguments = new HashMap<>();
        ArgumentBuilder<S> node = walk(input, arguments);
        // Brigadier throws a checked CommandSyntaxException here; this stub throws
        // IllegalArgumentException.
        if (node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int space = input.lastIndexOf(' ');
        Map<String, String> arguments = new HashMap<>();
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(space + 1));
        // Literal children are never offered, and only the first suggesting child is asked;
        // Brigadier also suggests matching literal names.
        return walk(input.substring(0, Math.max(space, 0)), arguments).children.stream()
                .filter(child -> child.suggestions != null).findFirst()
                .map(child -> child.suggestions.apply(new CommandContext<>(source, arguments), builder))
                .orElseGet(builder::buildFuture);
    }

    private ArgumentBuilder<S> walk(String words, Map<String, String> arguments) {
        ArgumentBuilder<S> node = root;
        for (String word : words.split(" ")) {
            node = node.children.stream().filter(child -> child.type != null || child.name.equals(word))
                    .findFirst().orElseGet(() -> new ArgumentBuilder<>("", null));
            if (node.type != null) {
                arguments.put(node.name, word);
            }
        }
        return node;
    }
}
