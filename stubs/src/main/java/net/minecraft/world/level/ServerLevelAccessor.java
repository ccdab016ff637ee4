// Stand-in for Minecraft 1.21.1's ServerLevelAccessor: what structure placement writes into.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    ServerLevel getLevel();
}
