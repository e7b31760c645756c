// Stand-in for Brigadier's CommandDispatcher, not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = walk(input, source, arguments).getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    /**
     * This takes the raw input string and returns a sorted list of plain strings, whereas
     * Brigadier's version takes ParseResults and returns a future of Suggestions.
     */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int space = input.lastIndexOf(' ');
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input.substring(0, Math.max(space, 0)), source, arguments);
        String partial = input.substring(space + 1);
        List<String> completions = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : children(node, source)) {
            if (child instanceof RequiredArgumentBuilder) {
                RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) child;
                if (argument.getSuggestionsProvider() != null) {
                    completions.addAll(argument.getSuggestionsProvider().getSuggestions(
                            new CommandContext<>(source, arguments), new SuggestionsBuilder(partial)).join().list());
                }
            } else if (((LiteralArgumentBuilder<S>) child).getLiteral().startsWith(partial)) {
                completions.add(((LiteralArgumentBuilder<S>) child).getLiteral());
            }
        }
        completions.sort(null);
        return completions;
    }

    private ArgumentBuilder<S, ?> walk(String input, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        String rest = input;
        while (!rest.isEmpty()) {
            String word = rest.split(" ", 2)[0];
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : children(node, source)) {
                if (child instanceof RequiredArgumentBuilder) {
                    RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) child;
                    word = argument.getType().greedy() ? rest : word;
                    arguments.put(argument.getName(), argument.getType().parse(word));
                } else if (!((LiteralArgumentBuilder<S>) child).getLiteral().equals(word)) {
                    continue;
                }
                next = child;
                break;
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }
            node = next;
            rest = rest.substring(Math.min(word.length() + 1, rest.length()));
        }
        return node;
    }

    private List<ArgumentBuilder<S, ?>> children(ArgumentBuilder<S, ?> node, S source) {
        return node.getArguments().stream()
                .filter(child -> child.getRequirement().test(source))
                .sorted(Comparator.comparing(child -> child instanceof RequiredArgumentBuilder))
                .toList();
    }
}
