package com.weldeto.plotMovingHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Places a sign that faces north and has fixed text on its front side only.
 */
public class labelSpawn {

    public static void spawnLabel(Level level, BlockPos pos, String[] lines) {
        // Block changes are made on the server only; on the client this method does nothing.
        if (level.isClientSide) return; // Строго только сервер

        // 1. Ставим стандартную дубовую табличку на стену (4 строки текста)
        BlockState signState = Blocks.OAK_WALL_SIGN.defaultBlockState()
                .setValue(WallSignBlock.FACING, Direction.NORTH); // Смотрит на север

        // Block.UPDATE_ALL updates neighbours and sends the change to clients. Whatever block was
        // at pos is replaced.
        level.setBlock(pos, signState, Block.UPDATE_ALL);

        // If the block entity is missing, the sign stays blank.
        if (level.getBlockEntity(pos) instanceof SignBlockEntity signEntity) {
            // 2. Подготавливаем массив из 4 строк текста
            Component[] linesComp = new Component[4];
            // Exactly 4 lines are always built: extra input lines are dropped and missing or null
            // ones become empty.
            for (int i = 0; i < 4; i++) {
                // Если строка задана — берем из массива, иначе пустая строка
                String text = (i < lines.length && lines[i] != null) ? lines[i] : "";
                linesComp[i] = Component.literal(text);
            }

            // 3. Создаем SignText с нашим массивом строк
            SignText signText = new SignText(
                    linesComp,
                    linesComp, // filtered lines (те же строки)
                    DyeColor.BLACK,
                    false
            );
            // Passing true sets the front side.
            signEntity.setText(signText, true); // true означает, что это изменение передней стороны (front text)

            // 4. Помечаем блок-сущность как изменённую
            signEntity.setChanged();

            // Отправляем обновление блока клиентам
            level.sendBlockUpdated(pos, signState, signState, Block.UPDATE_ALL);
        }
    }
}
