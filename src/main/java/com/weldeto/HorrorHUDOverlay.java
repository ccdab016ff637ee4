package com.weldeto;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class HorrorHUDOverlay {

    public static void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        
        // 1. Проверка на скрытие интерфейса (нажатие F1)
        if (mc == null || mc.options == null || mc.options.hideGui) {
            return;
        }

        // 2. Логика отображения текста "PLEASE TURN OFF THE LIGHTS"
        if (HorrorGameplayHandler.getWorldStartMessageTicks() > 0) {
            String message = "PLEASE TURN OFF THE LIGHTS";
            Font font = mc.font;

            // Получаем размер экрана (масштабированный)
            int screenW = mc.getWindow().getGuiScaledWidth();

            // Ширина текста для расчета отступа слева
            int textWidth = font.width(message);
            
            // Вычисляем x, чтобы текст был строго по центру

            int x = (screenW - textWidth) / 2;

            int y = 20;

            // 3. Отрисовка (цвет: 16777215 - яркий белый)
            guiGraphics.drawString(font, message, x, y, 16777215, true);
        }
    }
}
