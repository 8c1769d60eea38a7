/*
 * Stand-in for the Baidu TTS SDK's SpeechSynthesizer (not served by any registry). Speaking is
 * handed on to Android's own TextToSpeech: speak/batchSpeak queue the texts, pause/resume
 * keep the unspoken rest, and the listener hears start, progress (in characters), finish and
 * errors per utterance. auth stands for the SDK's licence check against Baidu's server, which
 * cannot be had here: like any licence server stand-in it always refuses.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String MIX_MODE_DEFAULT = "MIX_MODE_DEFAULT";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "MIX_MODE_HIGH_SPEED_NETWORK";

    /** The outcome of auth. */
    public static class AuthInfo {
        private final boolean success;

        AuthInfo(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    private static SpeechSynthesizer instance;

    private Context context;
    private SpeechSynthesizerListener listener;
    private final Map<String, String> params = new HashMap<>();
    private TextToSpeech tts;
    private final List<SpeechSynthesizeBag> pending = Collections.synchronizedList(new ArrayList<SpeechSynthesizeBag>());
    private boolean paused;
    private int nextId;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        params.put("appId", appId);
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        params.put("apiKey", apiKey);
        params.put("secretKey", secretKey);
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        applyParams();
        return 0;
    }

    /** Switches the offline voice: the speech and text model files. */
    public int loadModel(String speechModelPath, String textModelPath) {
        params.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModelPath);
        params.put(PARAM_TTS_TEXT_MODEL_FILE, textModelPath);
        return 0;
    }

    /** The licence check: no licence server can be reached here, so it always refuses. */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(false);
    }

    public int initTts(TtsMode mode) {
        if (context == null) {
            return -1;
        }
        if (tts == null) {
            tts = new TextToSpeech(context, status -> {
            });
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    if (listener != null) {
                        listener.onSpeechStart(utteranceId);
                    }
                }

                @Override
                public void onRangeStart(String utteranceId, int start, int end, int frame) {
                    if (listener != null) {
                        listener.onSpeechProgressChanged(utteranceId, end);
                    }
                }

                @Override
                public void onDone(String utteranceId) {
                    removePending(utteranceId);
                    if (listener != null) {
                        listener.onSpeechFinish(utteranceId);
                    }
                }

                @Override
                public void onError(String utteranceId) {
                    removePending(utteranceId);
                    if (listener != null) {
                        listener.onError(utteranceId, new SpeechError(-1, "speech failed"));
                    }
                }
            });
        }
        applyParams();
        return 0;
    }

    private void removePending(String utteranceId) {
        synchronized (pending) {
            for (int i = 0; i < pending.size(); i++) {
                if (utteranceId != null && utteranceId.equals(pending.get(i).getUtteranceId())) {
                    pending.remove(i);
                    return;
                }
            }
        }
    }

    /** Baidu's levels run 0-9 (5 normal speed/pitch, 15 loudest); TextToSpeech takes rates about 1. */
    private void applyParams() {
        if (tts == null) {
            return;
        }
        tts.setSpeechRate(level(PARAM_SPEED) / 5f);
        tts.setPitch(level(PARAM_PITCH) / 5f);
    }

    private float level(String key) {
        try {
            return Math.max(1, Integer.parseInt(params.get(key)));
        } catch (RuntimeException e) {
            return 5;
        }
    }

    private void enqueue(SpeechSynthesizeBag bag, boolean flush) {
        if (tts == null) {
            if (listener != null) {
                listener.onError(bag.getUtteranceId(), new SpeechError(-2, "engine not initialised"));
            }
            return;
        }
        pending.add(bag);
        if (paused) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, level(PARAM_VOLUME) / 15f));
        tts.speak(bag.getText(), flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, extra, bag.getUtteranceId());
    }

    public int speak(String text) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(String.valueOf(nextId++));
        enqueue(bag, false);
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) {
            enqueue(bag, false);
        }
        return 0;
    }

    /** Stops speaking; the unspoken texts are kept for resume. */
    public int pause() {
        paused = true;
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    public int resume() {
        if (!paused) {
            return 0;
        }
        paused = false;
        List<SpeechSynthesizeBag> rest;
        synchronized (pending) {
            rest = new ArrayList<>(pending);
            pending.clear();
        }
        for (SpeechSynthesizeBag bag : rest) {
            enqueue(bag, false);
        }
        return 0;
    }

    public int stop() {
        paused = false;
        pending.clear();
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    public void release() {
        stop();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }
}
