package com.weldeto.sound;

import com.mojang.logging.LogUtils;
import com.sun.speech.freetts.Voice;
import com.sun.speech.freetts.VoiceManager;

import org.slf4j.Logger;

/**
 * Speaks text aloud with FreeTTS's kevin16 voice.
 */
public class synth {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs on a daemon thread, so the client tick never waits; without an audio device FreeTTS can
     * block, and that thread must not keep the game from ending.
     */
    public static void speakDirectly(String text) {
        Thread thread = new Thread(() -> {
            System.setProperty("freetts.voices", "com.sun.speech.freetts.en.us.cmu_us_kal.KevinVoiceDirectory");
            Voice voice = VoiceManager.getInstance().getVoice("kevin16");
            if (voice == null) {
                LOGGER.warn("[synth] kevin16 voice not found");
                return;
            }
            try {
                voice.allocate();
                voice.speak(text);
            } catch (Exception e) {
                LOGGER.warn("[synth] could not speak: {}", e.toString());
            } finally {
                voice.deallocate();
            }
        }, "WeldeTo synth");
        thread.setDaemon(true);
        thread.start();
    }
}
