/*
 * Stand-in for the Baidu TTS SDK (not served by any registry): the engine mode passed to
 * SpeechSynthesizer.auth and initTts.
 */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, MIX
}
