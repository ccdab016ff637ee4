// Stand-in for Brigadier's StringReader: a cursor over a command line; reads ints and doubles.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Function;

public class StringReader implements ImmutableStringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    @Override public String getString() { return string; }
    @Override public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public int readInt() throws CommandSyntaxException { return readNumber("integer", Integer::parseInt); }
    public double readDouble() throws CommandSyntaxException { return readNumber("double", Double::parseDouble); }

    // Reads digits, '.' and '-'; on failure the cursor goes back to the start.
    private <T> T readNumber(String kind, Function<String, T> parser) throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && "0123456789.-".indexOf(peek()) >= 0) skip();
        String number = string.substring(start, cursor);
        try {
            return parser.apply(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException(new LiteralMessage(number.isEmpty() ? "Expected " + kind : "Invalid " + kind + " '" + number + "'"), string, start);
        }
    }
}
