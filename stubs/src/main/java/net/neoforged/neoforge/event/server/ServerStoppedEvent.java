// Stand-in for NeoForge's ServerStoppedEvent: posted once the server has saved and stopped.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerStoppedEvent extends Event {
}
