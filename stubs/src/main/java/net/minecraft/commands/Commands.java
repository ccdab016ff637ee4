// Stand-in for Minecraft 1.21.1's Commands: the dispatcher with the vanilla /time set, /tp, /setblock and /summon, then the mods' commands; failures go to chat.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.logging.LogUtils;

import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

public class Commands {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_BLOCK = new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown block type '" + id + "'"));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_ENTITY = new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown entity type '" + id + "'"));
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Only an integer tick count is accepted. Vanilla /time set also takes day, noon, night,
        // midnight and suffixed times such as 1d.
        dispatcher.register(literal("time").requires(s -> s.hasPermission(2))
                .then(literal("set").then(argument("time", IntegerArgumentType.integer(0)).executes(c -> {
                    int time = IntegerArgumentType.getInteger(c, "time");
                    for (ServerLevel level : c.getSource().getServer().getAllLevels()) level.setDayTime(time);
                    c.getSource().sendSuccess(() -> Component.literal("Set the time to " + time), true);
                    // Returns the argument as given, whereas vanilla returns the resulting day
                    // time modulo 24000.
                    return time;
                }))));
        // Takes three absolute doubles and moves only the source's own player. Vanilla /tp also
        // takes targets, destination entities and ~ relative coordinates.
        dispatcher.register(literal("tp").requires(s -> s.hasPermission(2))
                .then(argument("x", DoubleArgumentType.doubleArg()).then(argument("y", DoubleArgumentType.doubleArg())
                        .then(argument("z", DoubleArgumentType.doubleArg()).executes(c -> {
                            CommandSourceStack source = c.getSource();
                            double x = DoubleArgumentType.getDouble(c, "x"), y = DoubleArgumentType.getDouble(c, "y"), z = DoubleArgumentType.getDouble(c, "z");
                            source.getPlayer().teleportTo(source.getLevel(), x, y, z, source.getPlayer().getYRot(), source.getPlayer().getXRot());
                            source.sendSuccess(() -> Component.literal(String.format("Teleported %s to %.6f, %.6f, %.6f",
                                    source.getPlayer().getName().getString(), x, y, z)), true);
                            return 1;
                        })))));
        // Accepts only a plain block id and absolute coordinates. Vanilla also takes relative
        // coordinates, block states, NBT and replace, keep or destroy modes.
        dispatcher.register(literal("setblock").requires(s -> s.hasPermission(2))
                .then(argument("x", IntegerArgumentType.integer()).then(argument("y", IntegerArgumentType.integer())
                        .then(argument("z", IntegerArgumentType.integer()).then(argument("block", ResourceLocationArgument.id()).executes(c -> {
                            ResourceLocation id = ResourceLocationArgument.getId(c, "block");
                            Block block = BuiltInRegistries.BLOCK.get(id);
                            if (block == null) throw ERROR_UNKNOWN_BLOCK.create(id);
                            BlockPos pos = new BlockPos(IntegerArgumentType.getInteger(c, "x"), IntegerArgumentType.getInteger(c, "y"), IntegerArgumentType.getInteger(c, "z"));
                            c.getSource().getLevel().setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
                            c.getSource().sendSuccess(() -> Component.literal("Changed the block at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()), true);
                            return 1;
                        }))))));
        // Here the position is required and no NBT is taken. Vanilla defaults to the source's
        // position and accepts entity NBT.
        dispatcher.register(literal("summon").requires(s -> s.hasPermission(2))
                .then(argument("entity", ResourceLocationArgument.id()).then(argument("x", DoubleArgumentType.doubleArg())
                        .then(argument("y", DoubleArgumentType.doubleArg()).then(argument("z", DoubleArgumentType.doubleArg())
                                .executes(Commands::summon))))));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private static int summon(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.getId(c, "entity");
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
        Entity entity = type == null ? null : type.create(c.getSource().getLevel());
        if (entity == null) throw ERROR_UNKNOWN_ENTITY.create(id);
        entity.moveTo(DoubleArgumentType.getDouble(c, "x"), DoubleArgumentType.getDouble(c, "y"), DoubleArgumentType.getDouble(c, "z"), 0.0F, 0.0F);
        c.getSource().getLevel().addFreshEntity(entity);
        c.getSource().sendSuccess(() -> Component.literal("Summoned new " + entity.getName().getString()), true);
        return 1;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs a command line; a syntax error, or any exception inside the command, is reported to the source in red. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getRawMessage().getString()));
            if (e.getContext() != null) source.sendFailure(Component.literal(e.getContext()));
        } catch (Exception e) {
            LOGGER.error("Command exception: /{}", line, e);
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
        }
    }
}
