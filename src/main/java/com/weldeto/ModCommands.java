/*
 * Builds an operator-only /weldeto command tree when the command-registration event fires, and
 * each subcommand runs against the command source. startFromScratch loads or creates the
 * ModSavedData stored under weldeto_data in the source's level, resets it, and then resets
 * HorrorGameplayHandler. startTimer checks the server type, then passes the seconds to
 * ClientTimerManager on the client thread through a nested bridge class. The other two subcommands
 * hand the level or server to phase4Main and plotMovingHandler.
 */
package com.weldeto;

import com.weldeto.phases.phase3.ClientTimerManager;
import com.weldeto.phases.phase4.phase4Main;
import com.weldeto.plotMovingHandler.plotMovingHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "weldeto")
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Registers /weldeto with four subcommands; every subcommand inherits the
        // permission level 2 requirement set on the root literal.
        dispatcher.register(Commands.literal("weldeto")
                        .requires(source -> source.hasPermission(2))

                        .then(Commands.literal("startFromScratch")
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    ServerLevel serverLevel = source.getLevel();
                                    DimensionDataStorage storage = serverLevel.getDataStorage();

                                    // computeIfAbsent returns the instance already held for this
                                    // level, reads it with ModSavedData::load if a saved file
                                    // exists, or else builds a new one with the constructor.
                                    // Storage belongs to the source's dimension, so this resets
                                    // the data of whichever level the command runs in.
                                    ModSavedData data = storage.computeIfAbsent(
                                            new SavedData.Factory<>(ModSavedData::new, ModSavedData::load, DataFixTypes.LEVEL),
                                            "weldeto_data"
                                    );

                                    data.homeX = 0;
                                    data.homeY = 0;
                                    data.homeZ = 0;
                                    data.hasHome = false;
                                    data.currentPhase = 1;
                                    // Without setDirty the reset stays only in memory, and the old
                                    // values come back from disk on the next load.
                                    data.setDirty();

                                    HorrorGameplayHandler.resetDataFromScratch();

                                    // Passing true also broadcasts the feedback to other
                                    // operators.
                                    source.sendSuccess(() -> Component.literal("§a[WeldeTo] Сохранение стёрто! Всё сброшено.§r"), true);
                                    return 1;
                                })
                        )
                        .then(Commands.literal("startTimer")
                                .executes(context -> {
                                    // По умолчанию — 59 секунд
                                    triggerClientTimer(context.getSource(), 59);
                                    // Returning 1 tells Brigadier the command succeeded once.
                                    return 1;
                                })
                                .then(Commands.argument("seconds", IntegerArgumentType.integer(1, 3600))
                                        .executes(context -> {
                                            // IntegerArgumentType.integer(1, 3600) makes Brigadier
                                            // reject values outside 1 to 3600 while parsing, so
                                            // seconds is always in that range here.
                                            int seconds = IntegerArgumentType.getInteger(context, "seconds");
                                            triggerClientTimer(context.getSource(), seconds);
                                            return 1;
                                        })
                                )
                        )
                        .then(Commands.literal("spawnTolycByScript")
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    ServerLevel serverLevel = source.getLevel();

                                    // Spawns near the home position the handler reports; without a
                                    // saved home that is null and the command fails.
                                    phase4Main.spawnTolycNearHome(serverLevel, HorrorGameplayHandler.getSavedHomePos());

                                    return 1;
                                })
                        )
                        .then(Commands.literal("debugSign")
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    plotMovingHandler.debugSpawnSign(source.getServer());
                                    source.sendSuccess(() -> Component.literal("§a[Debug] Табличка заспавнена у ближайшего дерева!§r"), true);
                                    return 1;
                                })
                        )
        );
    }

    private static void triggerClientTimer(CommandSourceStack source, int seconds) {
        // A dedicated server has no client in its process, so the timer only works when the
        // command runs on the integrated server of a single-player game.
        if (source.getServer().isDedicatedServer()) {
            source.sendFailure(Component.literal("§cЭта команда работает только в синглплеере!§r"));
            return;
        }

        // The bridge is reached only after the dedicated-server check, so Minecraft.getInstance()
        // is never called on a dedicated server.
        ClientTimerBridge.runTimerOnClient(seconds);
        source.sendSuccess(() -> Component.literal("§e[Debug] Таймер Блэкмана принудительно запущен на " + seconds + " сек!§r"), true);
    }

    private static class ClientTimerBridge {
        private static void runTimerOnClient(int seconds) {
            // Commands run on the server thread, so execute queues the timer start on the client's
            // main thread instead of calling ClientTimerManager directly.
            Minecraft.getInstance().execute(() -> {
                ClientTimerManager.startTimer(seconds);
            });
        }
    }
}
