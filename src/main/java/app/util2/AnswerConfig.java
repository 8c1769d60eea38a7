/*
 * Holds the in-app answer feature's settings in one lazily created shared instance. The instance
 * carries an enabled flag, a source and a version in memory only. The entry switch is persisted
 * through PreferenceUtils under answerEntryStateKey.
 */
package app.util2;

import android.util.Log;

/**
 * 站内答题开关控制
 */

public class AnswerConfig {
    public static final String answerEntryStateKey = "answer_entry_state_key";               //站内答题开关key
    public static final String answerStartTimeKey = "answer_start_time_key";                 //答题开始时间key
    /**
     * Computed in int arithmetic: 24×60×60×1000 = 86,400,000, which fits in an int before being
     * widened to long.
     */
    public static final long oneDayMillis = 24 * 60 * 60 * 1000;
    public boolean answerEnabled;
    public String answerSource;
    /**
     * Reads as "0" until setAnswerVersion is called; answerSource starts as null.
     */
    public String answerVersion = "0";
    public static AnswerConfig instance;

    public static AnswerConfig getInstance() {
        // Created on the first call and reused after that. The public static instance field can
        // also be read or replaced directly.
        if (instance == null) {
            instance = new AnswerConfig();
        }
        return instance;
    }

    /**
     * 保存站内答题开关是否打开
     */
    public void saveAnswerSwitch(boolean isOn) {
        // Stored under answerEntryStateKey, the same key readAnswerSwitch reads back.
        PreferenceUtils.putBooleanSync(answerEntryStateKey, isOn);
    }

    /**
     * 站内答题开关是否打开
     */
    public boolean readAnswerSwitch(){
        boolean isSwitch = PreferenceUtils.getBoolean(answerEntryStateKey);
        Log.i(AnswerConfig.class.getName(),"isAnswerSwitch isSwitch="+isSwitch);
        return isSwitch;
    }

    public boolean getAnswerEnabled() {
        return answerEnabled;
    }

    public void setAnswerEnabled(boolean answerEnabled) {
        this.answerEnabled = answerEnabled;
    }

    public String getAnswerSource() {
        return answerSource;
    }

    public void setAnswerSource(String answerSource) {
        this.answerSource = answerSource;
    }

    public String getAnswerVersion() {
        return answerVersion;
    }

    public void setAnswerVersion(String answerVersion) {
        this.answerVersion = answerVersion;
    }
}
