// Stand-in for Brigadier's CommandSyntaxException: why and where a command line failed.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String context;
    private final int cursor;

    // The context: up to ten characters before the cursor, then the marker; null without input.
    public CommandSyntaxException(Message message, String input, int cursor) {
        this.message = message;
        // Brigadier also puts "..." in front when the cursor is past ten.
        this.context = input == null ? null : input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
        this.cursor = cursor;
    }

    public String getMessage() { return message.getString() + (context == null ? "" : " at position " + cursor + ": " + context); }
    public Message getRawMessage() { return message; }
    public String getContext() { return context; }
}
