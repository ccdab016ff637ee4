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
     * FreeTTS plays on threads of its own, started from ours; a failure there (no audio line) is
     * logged instead of reaching whoever runs the game.
     */
    private static final ThreadGroup SPEECH = new ThreadGroup("WeldeTo synth") {
        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            LOGGER.warn("[synth] could not speak: {}", e.toString());
        }
    };

    /**
     * Runs on a daemon thread, so the client tick never waits; without an audio device FreeTTS can
     * block, and that thread must not keep the game from ending.
     */
    public static void speakDirectly(String text) {
        Thread thread = new Thread(SPEECH, () -> {
            // Set before VoiceManager is first asked, because it reads this property to find the
            // directory that lists kevin16.
            System.setProperty("freetts.voices", "com.sun.speech.freetts.en.us.cmu_us_kal.KevinVoiceDirectory");
            Voice voice = VoiceManager.getInstance().getVoice("kevin16");
            // With no such voice there is only a warning, and the thread ends without speaking.
            if (voice == null) {
                LOGGER.warn("[synth] kevin16 voice not found");
                return;
            }
            // Throwables that are not Exceptions pass to SPEECH's handler after the finally block
            // runs.
            try {
                voice.allocate();
                voice.speak(text);
            } catch (Exception e) {
                LOGGER.warn("[synth] could not speak: {}", e.toString());
            } finally {
                // Runs even when allocate or speak throws.
                voice.deallocate();
            }
        }, "WeldeTo synth");
        thread.setDaemon(true);
        thread.start();
    }
}
