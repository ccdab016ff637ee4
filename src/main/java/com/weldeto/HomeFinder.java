package com.weldeto;

import com.mojang.logging.LogUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

import org.joml.Vector3f;
import org.slf4j.Logger;

public class HomeFinder {

    private static final Logger LOGGER = LogUtils.getLogger();

    // Глобальный флаг: если true — HomeFinder будет искать дом и триггерить ивент
    public static volatile boolean enabled = false;

    // Настройки сканирования
    private static final int INTERVAL_TICKS = 600; // 30 секунд (600 тиков)

    // Отслеживание установок блоков — детектировать предметы, которые ставит игрок (по нейз. рег.)
    private final Map<UUID, Deque<BlockPos>> placedBlocks = new ConcurrentHashMap<>();
    // Отдельное отслеживание дверей
    private final Map<UUID, Set<BlockPos>> placedDoors = new ConcurrentHashMap<>();
    // Отдельное отслеживание верстаков (минимальное)
    private final Map<UUID, Set<BlockPos>> placedWorkbenches = new ConcurrentHashMap<>();

    // Тепловая карта посещений (чанки) — считаем количество посещений игроков
    private final Map<UUID, Map<ChunkKey, Integer>> heatmaps = new ConcurrentHashMap<>();

    // Счётчик тиков на клиенте
    private int tickCounter = 0;

    // Singleton экземпляр
    public static final HomeFinder INSTANCE = new HomeFinder();

    private HomeFinder() {}

    /**
     * Вызывается когда игрок кладёт блок. Сохраняем позицию сразу.
     */
    @SubscribeEvent
    public void onPlayerInteract(UseItemOnBlockEvent event) {
        // Only the physical client tracks placements; on the integrated server the event also
        // fires, and this keeps it from recording twice.
        if (FMLEnvironment.dist != Dist.CLIENT) return;
        Player player = event.getPlayer();
        if (player == null) return;
        // Обрабатываем только на стороне клиента
        if (!player.level().isClientSide) {
            return;
        }
        // One use is posted once per phase (item, block, then item again), and a block item
        // places in the last one; only that phase of a block item counts as a placement.
        if (event.getUsePhase() != UseItemOnBlockEvent.UsePhase.ITEM_AFTER_BLOCK
                || !(event.getItemStack().getItem() instanceof BlockItem)) return;

        UUID id = player.getUUID();
        BlockPos clickedPos = event.getPos();
        Direction clickedFace = event.getFace();
        if (clickedPos == null || clickedFace == null) return;

        // The placed block lands on the neighbour of the clicked face, not on the clicked block
        // itself.
        BlockPos target = clickedPos.relative(clickedFace);

        // Сохраняем в общий список
        placedBlocks.computeIfAbsent(id, k -> new ArrayDeque<>());
        // Per-player log of placed positions, capped at 2000 by dropping the oldest, so scoring
        // favours recent building; the deque is not thread-safe, hence the lock.
        Deque<BlockPos> dq = placedBlocks.get(id);
        synchronized (dq) {
            dq.addLast(target.immutable());
            if (dq.size() > 2000) dq.removeFirst();
        }

        // Определяем, конкретно что игрок ставят (по регистр-имени в руке)
        Item itemInHand = event.getItemStack().getItem();
        ResourceLocation registryName = BuiltInRegistries.ITEM.getKey(itemInHand);
        if (registryName != null) {
            String name = registryName.getPath(); // e.g. "oak_door" or "crafting_table"
            // Если это дверь и не железная — сохраняем отдельно (это сильный маркер жилого дома)
            if (name.contains("door") && !name.contains("iron")) {
                placedDoors.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(target.immutable());
            }
            // Если поставили верстак — явное бросание (редко путаем)
            if (itemInHand == Blocks.CRAFTING_TABLE.asItem()) {
                placedWorkbenches.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(target.immutable());
            }
        }
    }

    /**
     * Тикуем на клиенте — обновляем тепловую карту и периодически пытаемся найти дом.
     */
    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        // --- 1. ЛОГИКА ТЕПЛОВОЙ КАРТЫ (heatmaps) ---
        // Она должна работать ВСЕГДА, чтобы накапливать данные о том, где мы ходим.
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        Player sp = mc.player; // sp = singleplayerPlayer
        UUID id = sp.getUUID();
        BlockPos ppos = sp.blockPosition();
        // Shift by 4 is floor division by 16, so negative coordinates map correctly: x = -1 gives
        // chunk -1, not 0.
        ChunkKey ck = new ChunkKey(ppos.getX() >> 4, ppos.getZ() >> 4);
        heatmaps.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
        Map<ChunkKey, Integer> map = heatmaps.get(id);
        map.merge(ck, 1, Integer::sum);

        // Ограничение размера (чистка)
        if (map.size() > 2000) {
            map.entrySet().stream().sorted(Map.Entry.comparingByValue())
                    .limit(map.size() - 1000)
                    .forEach(e -> map.remove(e.getKey()));
        }

        // --- 2. ЛОГИКА ПОИСКА ДОМА ---
        if (!enabled) {
            // Флаг выключен? Просто тихо выходим. Heatmap выше уже обновился.
            return;
        }

        // The counter only advances while enabled, so the 600-tick wait restarts from wherever it
        // stopped when search is turned off.
        tickCounter++;
        if (tickCounter < INTERVAL_TICKS) {
            return; // Счетчик еще не дошел до 600
        }
        tickCounter = 0;

        // --- 3. ПОПЫТКА НАЙТИ ДОМ ---
        try {
            // Any exception is logged and swallowed so one bad scan does not break the tick loop.
            Optional<BlockPos> found = findHomeForPlayer(sp);
            if (found.isPresent()) {
                BlockPos home = found.get();
                String msg = String.format("[SYSTEM] Найден дом %s: %d, %d, %d", sp.getName().getString(), home.getX(), home.getY(), home.getZ());
                LOGGER.info(msg);

                // Пост события о найденном доме (HomeFoundEvent)
                NeoForge.EVENT_BUS.post(new HomeFoundEvent(sp, home));

            } else {
                // Это сообщение пишется в лог каждые 30 сек, если дом не найден.
                LOGGER.info("[SYSTEM] Дом {} не найден", sp.getName().getString());
            }
        } catch (Exception ex) {
            LOGGER.error("HomeFinder error for player {}", sp.getName().getString(), ex);
        }
    }

    /**
     * Основная логика поиска дома для конкретного игрока.
     * Использует сложный скоринг.
     */
    public Optional<BlockPos> findHomeForPlayer(Player player) {
        UUID id = player.getUUID();

        // 0) Самый сильный прямой сигнал — явно поставленная дверь
        Set<BlockPos> doors = placedDoors.getOrDefault(id, Collections.emptySet());
        // Picks the door with the most recorded placements within 5 blocks; a lone door with
        // nothing placed near it (score 0) is ignored.
        if (!doors.isEmpty()) {
            BlockPos best = null; int bestScore = -1;
            for (BlockPos d : doors) {
                int score = countPlacedNear(id, d, 5);
                if (score > bestScore) { bestScore = score; best = d; }
            }
            if (best != null && bestScore >= 1) return Optional.of(best);
        }

        // 1) Верстаки — хороший признак
        Set<BlockPos> workbenches = placedWorkbenches.getOrDefault(id, Collections.emptySet());
        // Same rule as doors but with a 6-block radius.
        if (!workbenches.isEmpty()) {
            BlockPos bestWorkbench = null; int bestWorkbenchScore = -1;
            for (BlockPos wb : workbenches) {
                int score = countPlacedNear(id, wb, 6);
                if (score > bestWorkbenchScore) { bestWorkbenchScore = score; bestWorkbench = wb; }
            }
            if (bestWorkbench != null && bestWorkbenchScore >= 1) return Optional.of(bestWorkbench);
        }

        // 2) Кластеризация всех поставленных блоков (с низ, но робастным порогом)
        Deque<BlockPos> dq = placedBlocks.getOrDefault(id, new ArrayDeque<>());
        if (!dq.isEmpty()) {
            // Группируем по клеткам 5x5 (проще, чем полноценный кластеринг)
            Map<GridKey, List<BlockPos>> buckets = new HashMap<>();
            for (BlockPos p : dq) {
                // Floor division, so every cell is 5 blocks wide on both sides of 0.
                GridKey g = new GridKey(Math.floorDiv(p.getX(), 5), Math.floorDiv(p.getZ(), 5));
                buckets.computeIfAbsent(g, k -> new ArrayList<>()).add(p);
            }

            // Ищем самый большой букет
            Map.Entry<GridKey, List<BlockPos>> bestBucket = buckets.entrySet().stream()
                    .max(Comparator.comparingInt(e -> e.getValue().size()))
                    .orElse(null);
            // At least 5 placements in one cell are needed; the result is their average position,
            // e.g. x 10, 12, 14 gives 12.
            if (bestBucket != null && bestBucket.getValue().size() >= 5) {
                // центроид букета
                long sx = 0, sy = 0, sz = 0; int n = 0;
                for (BlockPos p : bestBucket.getValue()) { sx += p.getX(); sy += p.getY(); sz += p.getZ(); n++; }
                int cx = (int) (sx / n); int cy = (int) (sy / n); int cz = (int) (sz / n);
                return Optional.of(new BlockPos(cx, cy, cz));
            }
        }

        // 3) Резервный вариант — самый посещаемый чанк по heatmap (если игроки много времени там)
        Map<ChunkKey, Integer> heat = heatmaps.getOrDefault(id, Collections.emptyMap());
        // Fallback: the centre of the most-visited chunk, e.g. chunk (3, -2) gives (56, 64, -24);
        // Y is fixed at 64, not the player's height.
        if (!heat.isEmpty()) {
            ChunkKey best = heat.entrySet().stream()
                    .max(Comparator.comparingInt(Map.Entry::getValue))
                    .map(Map.Entry::getKey)
                    .orElse(null);
            if (best != null) {
                // Центр чанка (приблизительно на высоте 64)
                int cx = (best.x << 4) + 8; int cz = (best.z << 4) + 8; int cy = 64;
                return Optional.of(new BlockPos(cx, cy, cz));
            }
        }

        return Optional.empty();
    }

    /**
     * Counts placements inside a sphere of the given radius; comparing squared distances avoids a
     * square root.
     */
    private int countPlacedNear(UUID id, BlockPos center, int radius) {
        Deque<BlockPos> dq = placedBlocks.getOrDefault(id, new ArrayDeque<>());
        int cnt = 0;
        for (BlockPos p : dq) {
            if (p.distSqr(center) <= (long) radius * radius) cnt++;
        }
        return cnt;
    }

    private static class GridKey {
        final int gx, gz;
        GridKey(int gx, int gz) { this.gx = gx; this.gz = gz; }
        @Override public boolean equals(Object o) { if (!(o instanceof GridKey)) return false; GridKey g = (GridKey) o; return g.gx == gx && g.gz == gz; }
        @Override public int hashCode() { return Objects.hash(gx, gz); }
    }

    private static class ChunkKey {
        final int x, z;
        ChunkKey(int x, int z) { this.x = x; this.z = z; }
        @Override public boolean equals(Object o) { if (!(o instanceof ChunkKey)) return false; ChunkKey k = (ChunkKey) o; return k.x == x && k.z == z; }
        @Override public int hashCode() { return Objects.hash(x, z); }
    }

    // Рисует частицы над чанками тепловой карты: цвет от зелёного к красному по весу
    public void drawHeatmapParticles(Player player) {
        UUID id = player.getUUID();

        Map<ChunkKey, Integer> map = heatmaps.get(id);
        if (map == null || map.isEmpty()) return;
    
        int maxWeight = map.values().stream().max(Integer::compare).orElse(1);
    

        for (Map.Entry<ChunkKey, Integer> entry : map.entrySet()) {
            ChunkKey chunk = entry.getKey();
            int weight = entry.getValue();
    

            double chunkX = (chunk.x << 4) + 8; 
            double chunkZ = (chunk.z << 4) + 8;
            double playerY = player.getY(); 

            // Heavier chunks get more particles: weight equal to the maximum gives 5 particles, a
            // tiny weight gives 1.
            int particleCount = Math.min(5, weight * 5 / maxWeight + 1); // 1–5 частиц на чанк

            for (int i = 0; i < particleCount; i++) {
                // Colour moves from green at low weight to red at the heaviest chunk.
                float colorRatio = (float) weight / maxWeight; // 0 < colorRatio ≤ 1
                player.level().addParticle(
                    new DustParticleOptions(
                        new Vector3f(colorRatio, 1.0f - colorRatio, 0.0f), 1.5f),
                    chunkX + (player.getRandom().nextDouble() - 0.5) * 6, 
                        playerY + 0.5 + (player.getRandom().nextDouble() - 0.5) * 2, 
                        chunkZ + (player.getRandom().nextDouble() - 0.5) * 6, 
                        0, 0, 0
                    );
                }
            }
        }
    }
