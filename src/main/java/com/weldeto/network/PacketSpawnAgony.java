/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.weldeto.network;

public class PacketSpawnAgony {
}
