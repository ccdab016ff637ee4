package com.weldeto;

// Этот класс хранит данные напрямую в оперативной памяти твоего компьютера
public class ClientHorrorManager {
    /**
     * Plain static fields, read and written directly with no locking.
     */
    public static boolean isEventActive = false;
    public static int ticksLeft = 0;
}
