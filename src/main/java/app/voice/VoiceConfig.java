/*
 * Holds the speech settings the player uses. It builds the startup parameter map from saved
 * preferences, applies single changes to a live synthesizer while saving them, and copies the
 * model files a speaker needs from the app assets into the cache. loadModelFiles fills the two
 * static path fields, which applySpeaker and SpeechPlayer.initEngine read right after calling it,
 * so it must run before those paths are used.
 */
package app.voice;

import app.util2.FileUtils2;
import app.util.PreferenceHelper;

import com.baidu.tts.client.SpeechSynthesizer;
import com.ixneren.reader.ReaderApplication;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 语音合成的帮助类
 */
public class VoiceConfig {


    //默认的女生
    public static final String SPEAKER_FEMALE = "F";
    //默认的男生
    public static final String SPEAKER_MALE = "M";

    /**
     * "0" is also the fallback speaker in getVoiceParams and initEngine, and it picks the first
     * model case in loadModelFiles.
     */
    public static final String DEFAULT_SPEAKER = "0";

    /**
     * These fields are shared by all callers and overwritten by each loadModelFiles call, so they
     * describe the last speaker loaded.
     */
    public static String speechModelPath;
    public static String textModelPath;

    /**
     * 属性和值的都写在这里
     */
    public static Map<String, String> getVoiceParams() {
        // The speaker key is PARAM_SPEAKER + isSpeaker. Online mode (true) reads the key ending
        // in "true", and offline reads the one ending in "false". Volume, speed and pitch default
        // to "5". Mix mode is always MIX_MODE_DEFAULT here; setOnlineMode changes it afterwards.
        Map<String, String> okParams = new HashMap<>();
        // 是否是在线模式
        boolean isSpeaker = PreferenceHelper.getInstance().get("SP_VOICE_MODE_ONLINE", true);
        // 发音人
        okParams.put(SpeechSynthesizer.PARAM_SPEAKER, PreferenceHelper.getInstance().get(SpeechSynthesizer.PARAM_SPEAKER + isSpeaker, "0"));
        // 设置合成音量
        okParams.put(SpeechSynthesizer.PARAM_VOLUME, PreferenceHelper.getInstance().get(SpeechSynthesizer.PARAM_VOLUME, "5"));
        // 设置合成的语速
        okParams.put(SpeechSynthesizer.PARAM_SPEED, PreferenceHelper.getInstance().get(SpeechSynthesizer.PARAM_SPEED, "5"));
        // 设置合成的语调
        okParams.put(SpeechSynthesizer.PARAM_PITCH, PreferenceHelper.getInstance().get(SpeechSynthesizer.PARAM_PITCH, "5"));

        // 设置Mix模式的合成策略
        okParams.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);

        return okParams;
    }

    public static void setSpeed(SpeechSynthesizer speechSynthesizer, String speed) {
        // Speed, volume and pitch are set on the live engine and saved under the same parameter
        // key that getVoiceParams reads, so the next engine setup starts with them. The values are
        // passed on unchecked.
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speed);
        PreferenceHelper.getInstance().put(SpeechSynthesizer.PARAM_SPEED, speed);
    }

    public static void setVolume(SpeechSynthesizer speechSynthesizer, String volume) {
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, volume);
        PreferenceHelper.getInstance().put(SpeechSynthesizer.PARAM_VOLUME, volume);

    }

    public static void setPitch(SpeechSynthesizer speechSynthesizer, String pitch) {
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, pitch);
        PreferenceHelper.getInstance().put(SpeechSynthesizer.PARAM_PITCH, pitch);
    }

    public static void setOnlineMode(SpeechSynthesizer speechSynthesizer, boolean isOnlineMode) {
        // The choice is saved under SP_VOICE_MODE_ONLINE, which getVoiceParams later uses to pick
        // the speaker key ending in true or false. During setup the mix mode is the default until
        // this method is called.
        if (isOnlineMode) {
            speechSynthesizer.setParam(
                    SpeechSynthesizer.PARAM_MIX_MODE,
                    SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        } else {
            speechSynthesizer.setParam(
                    SpeechSynthesizer.PARAM_MIX_MODE,
                    SpeechSynthesizer.MIX_MODE_DEFAULT);
        }
        PreferenceHelper.getInstance().put("SP_VOICE_MODE_ONLINE", isOnlineMode);
    }

    /**
     * 设置发音人 ，以便重启不用重新设置
     *
     * @param speechSynthesizer SpeechSynthesizer
     * @param speaker           发音人
     * @param isOnline          是否是开启在线引擎
     */
    public static void applySpeaker(SpeechSynthesizer speechSynthesizer, String speaker, boolean isOnline) {
        // The key is PARAM_SPEAKER followed by true or false, so an online speaker and an offline
        // speaker are remembered separately.
        PreferenceHelper.getInstance().put(SpeechSynthesizer.PARAM_SPEAKER + isOnline, speaker);
        if(!isOnline){
            PreferenceHelper.getInstance().put(SpeechSynthesizer.PARAM_SPEAKER + "false", speaker);
        }
        // The model files are copied and their paths set first, because the two setParam calls and
        // loadModel read the static paths that loadModelFiles has just written.
        loadModelFiles(speaker);
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, textModelPath);
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, speechModelPath);
        speechSynthesizer.loadModel(speechModelPath, textModelPath);
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, speaker);
    }

    /**
     * 加载各个音色对应的模型
     */
    public static void loadModelFiles(String speaker) {
        String modelFile = null;
        // Speakers "2" and "3" share one speech model. Any other id gives an empty file name,
        // which is still used to build both the cache path and the asset name.
        switch (speaker) {
            case "0":
                modelFile = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
                break;
            case "1":
                modelFile = "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";
                break;
            case "2":
            case "3":
                modelFile = "bd_etts_common_speech_yyjw_mand_eng_high_am-mix_v3.0.0_20170512.dat";
                break;
            case "4":
                modelFile = "bd_etts_common_speech_as_mand_eng_high_am_v3.0.0_20170516.dat";
                break;
            default:
                modelFile = "";
                break;
        }
        // The text model is the same file for every speaker.
        textModelPath = FileUtils2.getCachePath("bd_etts_text.dat");
        try {
            // A failed copy is only logged. The path fields are set anyway, so callers cannot tell
            // from them whether the file is in place.
            FileUtils2.copyAssetFile(ReaderApplication.getInstance().getAssets(),
                    "voice" + "/" + "bd_etts_text.dat", textModelPath, false);
        } catch (IOException e) {
            Logger.e(e, "");
        }
        speechModelPath = FileUtils2.getCachePath(modelFile);
        try {
            FileUtils2.copyAssetFile(ReaderApplication.getInstance().getAssets(),
                    "voice" + "/" + modelFile, speechModelPath, false);
        } catch (IOException e) {
            Logger.e(e, "");
        }
    }

}
