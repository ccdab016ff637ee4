// Stand-in for Minecraft 1.21.1's CommandSourceStack: who runs a command, where, with which permission; feedback goes to the player's chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerLevel level;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerLevel level, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.level = level;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * The allowLogging flag is ignored here. Minecraft also relays the message to other operators
     * and to the server log when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        if (player != null) player.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        if (player != null) player.sendSystemMessage(Component.literal(message.getString()).withStyle(ChatFormatting.RED));
    }
}
