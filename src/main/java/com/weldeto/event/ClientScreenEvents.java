package com.weldeto.event;

import com.weldeto.client.gui.WorldCreationWarningScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Client-only subscriber: swaps the world-select "Create World" button for one that opens a
 * warning screen first.
 */
@EventBusSubscriber(modid = "weldeto", value = Dist.CLIENT)
public class ClientScreenEvents {

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // 1. Проверяем, что это экран выбора мира
        if (event.getScreen() instanceof SelectWorldScreen selectWorldScreen) {

            Button originalButton = null;

            // 2. Ищем оригинальную кнопку "Создать мир" по ID сообщения (локализованной строке)
            // selectWorld.create = "Создать мир" (RU) или "Create World" (EN)
            for (GuiEventListener listener : event.getListenersList()) {
                if (listener instanceof Button button) {
                    // Сравниваем текст кнопки с эталоном
                    if (button.getMessage().getString().equals(Component.translatable("selectWorld.create").getString())) {
                        originalButton = button;
                        break;
                    }
                }
            }

            if (originalButton != null) {
                // Effectively-final copy so the click lambda can capture it.
                final Button finalOriginalButton = originalButton;

                // 3. Удаляем старую кнопку, чтобы она не перекрывала нашу
                event.removeListener(finalOriginalButton);

                // 4. Создаем новую кнопку с тем же сообщением, размерами и позицией
                Button customButton = Button.builder(originalButton.getMessage(), b -> {
                            // При нажатии открываем наш экран
                            if (selectWorldScreen.getMinecraft() != null) {
                                // The removed vanilla button is handed on, so the warning
                                // screen's Продолжить can still fire its original action.
                                selectWorldScreen.getMinecraft().setScreen(new WorldCreationWarningScreen(selectWorldScreen, finalOriginalButton));
                            }
                        })
                        .bounds(originalButton.getX(), originalButton.getY(), originalButton.getWidth(), originalButton.getHeight())
                        .build();

                // 5. Добавляем нашу кнопку обратно
                event.addListener(customButton);
            }
        }
    }
}
