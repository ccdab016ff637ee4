// Stand-in for Brigadier's ArgumentBuilder: a node's children, command and requirement (builders are the tree).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final Map<String, ArgumentBuilder<S, ?>> arguments = new LinkedHashMap<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    // A child named like an existing one merges into it: its command (if any) replaces, its children add.
    public T then(ArgumentBuilder<S, ?> argument) {
        String name = argument instanceof LiteralArgumentBuilder<?> l ? l.getLiteral() : ((RequiredArgumentBuilder<?, ?>) argument).getName();
        // The builder itself is kept; Brigadier stores a node built at this call.
        ArgumentBuilder<S, ?> existing = arguments.putIfAbsent(name, argument);
        if (existing != null) {
            if (argument.command != null) existing.command = argument.command;
            argument.arguments.values().forEach(existing::then);
        }
        return (T) this;
    }

    public T executes(Command<S> command) { this.command = command; return (T) this; }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
    public Collection<ArgumentBuilder<S, ?>> getArguments() { return arguments.values(); }
    public Command<S> getCommand() { return command; }
    public Predicate<S> getRequirement() { return requirement; }
}
