// Stand-in for Minecraft 1.21.1's ServerGamePacketListenerImpl: a player's connection; packets reach the client's queue as the network would.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.thread.BlockableEventLoop;

public class ServerGamePacketListenerImpl {
    private final ClientGamePacketListener client;
    private final BlockableEventLoop<?> clientLoop;
    private boolean connected = true;

    public ServerGamePacketListenerImpl(ClientGamePacketListener client, BlockableEventLoop<?> clientLoop) {
        this.client = client;
        this.clientLoop = clientLoop;
    }

    @SuppressWarnings("unchecked")
    public void send(Packet<?> packet) {
        if (connected) clientLoop.tell(() -> ((Packet<ClientGamePacketListener>) packet).handle(client));
    }

    public boolean isAcceptingMessages() {
        return connected;
    }

    /**
     * Takes no reason, unlike Minecraft's disconnect, and only stops later sends.
     */
    public void disconnect() {
        connected = false;
    }
}
