// Stand-in for Brigadier's Message: the text an exception carries.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
