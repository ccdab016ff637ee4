package com.weldeto.network;

/**
 * Central registration point for packets.
 */
public class NetworkHandler {
    // register every packet here
    public static void register() {
    }
}
