// Stand-in for Brigadier's SimpleCommandExceptionType: an error with one fixed message.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.*;

public class SimpleCommandExceptionType {
    private final Message message;

    public SimpleCommandExceptionType(Message message) { this.message = message; }

    public CommandSyntaxException createWithContext(ImmutableStringReader reader) {
        return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }
}
