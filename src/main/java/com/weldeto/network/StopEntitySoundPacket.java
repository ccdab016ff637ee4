/*
 * Carries a single entity id, fixed at construction and exposed only through its getter.
 */
package com.weldeto.network;

public class StopEntitySoundPacket {
    private final int entityId;

    public StopEntitySoundPacket(int entityId) {
        this.entityId = entityId;
    }

    public int getEntityId() {
        return entityId;
    }

}
