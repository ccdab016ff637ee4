// Stand-in for Brigadier's DoubleArgumentType: a double argument, any finite value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;

public class DoubleArgumentType implements ArgumentType<Double> {
    public static DoubleArgumentType doubleArg() { return new DoubleArgumentType(); }
    public static double getDouble(CommandContext<?> context, String name) { return context.getArgument(name, double.class); }

    @Override
    public Double parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double result = reader.readDouble();
        if (Math.abs(result) <= Double.MAX_VALUE) return result;
        String bound = result < 0 ? "less than " + -Double.MAX_VALUE : "more than " + Double.MAX_VALUE;
        // Unlike Brigadier, the reader's cursor is not moved back to start before this throw.
        throw new CommandSyntaxException(new LiteralMessage("Double must not be " + bound + ", found " + result), reader.getString(), start);
    }
}
