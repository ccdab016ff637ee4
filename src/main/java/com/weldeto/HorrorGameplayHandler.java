package com.weldeto;

import com.weldeto.phases.phase2.phase2Main;
import com.weldeto.plotMovingHandler.plotMovingHandler;
import com.weldeto.sound.synth;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "weldeto", value = Dist.CLIENT)
public class HorrorGameplayHandler {

    private static boolean worldStartHandled = false;
    private static int worldStartMessageTicks = 0;
    private static int findHomeCountdown = -1;
    private static BlockPos savedHomePos = null;

    @SubscribeEvent
    public static void onHomeDiscovered(HomeFoundEvent event) {
        // сразу запоминаем позицию на клиенте
        savedHomePos = event.getHomePos();

        // Stops further searches and starts an 800-tick countdown that moves the game into phase 2
        // when it reaches zero.
        HomeFinder.enabled = false;
        ClientHorrorManager.isEventActive = true;
        ClientHorrorManager.ticksLeft = 800;

        Player player = event.getPlayer();
        // Легкий звуковой эффект при обнаружении (по возможности на стороне клиента)
        try {
            // Sound problems must not stop the home from being saved below.
            player.level().playSound(player, event.getHomePos(), SoundEvents.AMBIENT_CAVE.value(), SoundSource.AMBIENT, 1.0f, 0.5f);
        } catch (Throwable ignored) {}

        // Пытаемся получить интегрированный сервер и записать флаг в saved data
        Minecraft mc = Minecraft.getInstance();
        if (mc.getSingleplayerServer() != null) {
            var srv = mc.getSingleplayerServer();
            // Saved data is written on the integrated server thread; only a singleplayer world
            // persists the home.
            srv.execute(() -> {
                try {
                    var serverLevel = srv.getLevel(player.level().dimension());
                    if (serverLevel == null) return;
                    var storage = serverLevel.getDataStorage();
                    // Every reader and writer uses the same key "weldeto_data", so
                    // changing it loses saved homes and phases.
                    var data = storage.computeIfAbsent(new SavedData.Factory<>(ModSavedData::new, ModSavedData::load, DataFixTypes.LEVEL), "weldeto_data");
                    data.homeX = event.getHomePos().getX();
                    data.homeY = event.getHomePos().getY();
                    data.homeZ = event.getHomePos().getZ();
                    data.hasHome = true;

                    data.setDirty(); // <— вот так помечаем dirty
                    System.out.println("[Server] House found! Coordinates saved to disk: " + event.getHomePos());
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            });
        }
    }

    /**
     * Restores the first-phase state and restarts the wait before home search, here 8400 ticks (7
     * minutes).
     */
    public static void resetDataFromScratch() {
        // Сбрасываем флаги для клиента
        savedHomePos = null; 
        worldStartHandled = false; 
        worldStartMessageTicks = 0;
        phase2Main.enabled = false;
        ClientHorrorManager.isEventActive = false;
        ClientHorrorManager.ticksLeft = 0;
        
        // Возвращаем таймер ожидания
        findHomeCountdown = 8400; // 7 * 60 * 20 (минуты -> тики)
        HomeFinder.enabled = false; // Отключаем поиск на время
        
        System.out.println("[Client/Server] All horror variables and timers have been reset to scratch!");
    }

   // Отслеживание мира и запуск событий
    @SubscribeEvent
    public static void onClientTickPost(ClientTickEvent.Post event) {
        // если фаза2 уже запущена вообще не подгружаем эту хуйню тоже
        if(getCurrentPhaseFromFile() >= 2) return;
        
        Minecraft mc = Minecraft.getInstance();
        
        // Логика первого захода (только таймер и сообщение)
        if (!worldStartHandled && mc.level != null) {
            // Runs once per handled world; resetDataFromScratch clears the flag so it can run
            // again.
            worldStartHandled = true;
            worldStartMessageTicks = 160; 
            
            if (mc.player != null) {
                mc.player.displayClientMessage(Component.literal("mod made by Quillmaker :3"), false);
                mc.player.displayClientMessage(Component.literal("in particular fo Harlowen"), false);

                // плот данс ждет
                plotMovingHandler.startToAssociate();
            }
            
            // Запускаем отсчет на активацию HomeFinder
            // A wait that resetDataFromScratch has just set is kept.
            if (findHomeCountdown < 0) findHomeCountdown = 12000; // 10 * 60 * 20
        }

        if (worldStartMessageTicks > 0) {
            worldStartMessageTicks--;
        }

        // Отсчет таймера на включение HomeFinder
        if (findHomeCountdown > 0) {
            findHomeCountdown--;
            if (findHomeCountdown == 0) {
                HomeFinder.enabled = true;
                System.out.println("[WeldeTo] HomeFinder enabled after 5 minutes");
                synth.speakDirectly("HELLO");
            }
        }

        // Основная логика управления событием
        if (ClientHorrorManager.isEventActive) {
            
            // событие ниче не делает пока тикает таймер
            if (ClientHorrorManager.ticksLeft > 0) {
                ClientHorrorManager.ticksLeft--;
            } 
            // 2. Время вышло
            else {
                ClientHorrorManager.isEventActive = false; // Выключаем свое событие
                
                System.out.println("end of first phase, starting next");

                // Включаем и хукаем вторую фазу
                phase2Main.enabled = true;
                phase2Main.hook2phase();

                // Сохраняем переход на 2 фазу на сервере
                if (mc.getSingleplayerServer() != null) {
                    var srv = mc.getSingleplayerServer();
                    // The dimension is read here, since mc.level may be null by the time the server
                    // thread runs the task.
                    var dimension = mc.level.dimension();
                    srv.execute(() -> {
                        var serverLevel = srv.getLevel(dimension);
                        if (serverLevel != null) {
                            var storage = serverLevel.getDataStorage();
                            var data = storage.computeIfAbsent(new SavedData.Factory<>(ModSavedData::new, ModSavedData::load, DataFixTypes.LEVEL), "weldeto_data");
                            
                            data.currentPhase = 2; // <--- флаг сохранится в файле
                            data.setDirty();
                            System.out.println("[Server] Phase 2 successfully saved to disk!");
                        }
                    });
                }
            }
        }
    }

    public static int getWorldStartMessageTicks() {
        return worldStartMessageTicks;
    }

    /**
     * Falls back to saved data when the client value is empty and caches the result; returns null
     * if neither has a home.
     */
    public static BlockPos getSavedHomePos() {
        if (savedHomePos != null) return savedHomePos;
        
        // Если на клиенте переменная потерялась, пробуем взять с сервера
        Minecraft mc = Minecraft.getInstance();
        if (mc.getSingleplayerServer() != null && mc.level != null) {
            var srv = mc.getSingleplayerServer();
            var serverLevel = srv.getLevel(mc.level.dimension());
            if (serverLevel != null) {
                var storage = serverLevel.getDataStorage();
                var data = storage.computeIfAbsent(new SavedData.Factory<>(ModSavedData::new, ModSavedData::load, DataFixTypes.LEVEL), "weldeto_data");
                if (data.hasHome) {
                    savedHomePos = new BlockPos(data.homeX, data.homeY, data.homeZ);
                    return savedHomePos;
                }
            }
        }
        return null;
    }

    /**
     * Reads saved data on every call, and this runs every client tick.
     */
    public static int getCurrentPhaseFromFile() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.getSingleplayerServer() != null && mc.level != null) {
            var srv = mc.getSingleplayerServer();
            var serverLevel = srv.getLevel(mc.level.dimension());
            if (serverLevel != null) {
                var storage = serverLevel.getDataStorage();
                var data = storage.computeIfAbsent(new SavedData.Factory<>(ModSavedData::new, ModSavedData::load, DataFixTypes.LEVEL), "weldeto_data");
                return data.currentPhase;
            }
        }
        return 1; // По умолчанию 1 фаза
    }
}
