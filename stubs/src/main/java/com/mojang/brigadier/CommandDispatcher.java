// Stand-in for Brigadier's CommandDispatcher: holds the command trees, parses a line over them, runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import java.util.*;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command, see below for error"));
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        return parse(root, new StringReader(input), source, args).run(new CommandContext<>(source, args));
    }

    // Past a node the line ends on its command or goes on after a space: to a usable literal equal
    // to the next word, else to the first usable argument that parses (else the first error).
    private Command<S> parse(ArgumentBuilder<S, ?> node, StringReader in, S source, Map<String, Object> args) throws CommandSyntaxException {
        if (node != root) {
            if (!in.canRead()) {
                if (node.getCommand() == null) throw UNKNOWN_COMMAND.createWithContext(in);
                return node.getCommand();
            }
            // Where an argument is followed by a character other than a space, Brigadier reports
            // "Expected whitespace to end one argument, but found trailing data". This stub gives
            // "Incorrect argument for command" instead.
            if (in.peek() != ' ' || node.getArguments().stream().noneMatch(c -> c.getRequirement().test(source))) {
                throw new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command")).createWithContext(in);
            }
            in.skip();
        }
        int start = in.getCursor();
        String word = in.getString().substring(start).split(" ", 2)[0];
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof LiteralArgumentBuilder<?> l && l.getLiteral().equals(word) && child.getRequirement().test(source)) {
                in.setCursor(start + word.length());
                return parse(child, in, source, args);
            }
        }
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof RequiredArgumentBuilder<?, ?> a && child.getRequirement().test(source)) {
                in.setCursor(start);
                Map<String, Object> tried = new HashMap<>(args);
                try {
                    tried.put(a.getName(), a.getType().parse(in));
                    Command<S> command = parse(child, in, source, tried);
                    args.putAll(tried);
                    return command;
                } catch (CommandSyntaxException e) {
                    if (error == null) error = e;
                }
            }
        }
        if (error != null) throw error;
        in.setCursor(start + word.length());
        throw UNKNOWN_COMMAND.createWithContext(in);
    }
}
