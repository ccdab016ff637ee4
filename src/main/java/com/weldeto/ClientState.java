/*
 * Scripted fake-chat sequence driven by the client tick: playerAppeared keys static state to the
 * current level, tickAndMaybeSend posts a delayed greeting and, once triggerResponseDelay arms it,
 * a reply.
 */
package com.weldeto;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

class ClientState {
    private static String lastWorldId = "";
    private static boolean seen = false;
    private static int ticks = 0;
    private static boolean sentInThisWorld = false;
    private static final int DELAY_TICKS = 300;

    // 🔥 Задержка ответа
    private static boolean responseTriggered = false;
    private static int responseTicks = 0;
    private static final int RESPONSE_DELAY_TICKS = 30; // ~1.5 сек

    public static boolean playerAppeared(Minecraft mc) {
        if (mc == null || mc.player == null || mc.level == null) return false;

        // Because the dimension is part of the key, moving to another dimension also clears every
        // flag below.
        String currentWorldId = mc.level.dimension().location().toString() + "@" + mc.level.hashCode();
        if (!currentWorldId.equals(lastWorldId)) {
            lastWorldId = currentWorldId;
            sentInThisWorld = false;
            seen = false;
            ticks = 0;
            responseTriggered = false;
            responseTicks = 0;
        }
        return true;
    }

    public static void tickAndMaybeSend(Minecraft mc) {
        // Runs before the sentInThisWorld return, so the reply still counts down after the
        // greeting.
        if (responseTriggered) {
            responseTicks++;
            if (responseTicks >= RESPONSE_DELAY_TICKS) {
                if (mc != null && mc.gui != null) {
                    // 1. Печатаем ответ
                    mc.gui.getChat().addMessage(Component.literal("<CoolPlayer93> bro, stfu"));

                    // 2. Печатаем сообщение о выходе жёлтым цветом
                    Component leaveMessage = Component.literal("CoolPlayer93 left the game")
                            .withStyle(ChatFormatting.YELLOW);
                    mc.gui.getChat().addMessage(leaveMessage);
                }
                responseTriggered = false;
            }
        }

        if (sentInThisWorld) return;
        // The first tick only marks the player seen; the greeting follows 300 more ticks, about 15
        // seconds.
        if (!seen) {
            seen = true;
            ticks = 0;
            return;
        }

        ticks++;
        if (ticks >= DELAY_TICKS) {
            if (mc != null && mc.gui != null) {
                mc.gui.getChat().addMessage(Component.literal("<CoolPlayer93> hi dued"));
            }
            sentInThisWorld = true;
        }
    }

    public static void triggerResponseDelay() {
        // responseTicks keeps its final value after the reply, so this arms at most once until the
        // world key changes.
        if (!responseTriggered && responseTicks == 0) {
            responseTriggered = true;
        }
    }

    public static boolean hasSentHi() {
        return sentInThisWorld;
    }

    public static void reset() {
        // Leaves sentInThisWorld set, so a greeting already sent is not repeated.
        seen = false;
        ticks = 0;
    }
}
