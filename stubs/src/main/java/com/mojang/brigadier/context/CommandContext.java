// Stand-in for Brigadier's CommandContext: the source and parsed arguments a command runs with.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) { this.source = source; this.arguments = arguments; }

    public S getSource() { return source; }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) { return (V) arguments.get(name); }
}
