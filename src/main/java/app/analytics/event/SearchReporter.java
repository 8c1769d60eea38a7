/*
 * Sends search events that carry up to eight extra values gathered between searches. Callers store
 * values with saveExtValue under the SEARCH_EXT keys. reportSearch reads all eight from
 * preferences, with a missing key read as an empty string, posts them as JSON with the uuid and ch
 * arguments, then blanks every key. A value saved before one report therefore appears in that
 * report and not in the next.
 */
package app.analytics.event;

import android.content.Context;

import app.util2.PreferenceUtils;
import app.report.event.BaseReporter;
import app.scan.json.JsonUtils;

import com.rallerel.mpdt.data.SearchData;

public class SearchReporter extends BaseReporter {
    public static final String SEARCH_EXT1_KEY = "search_key_ext1";
    public static final String SEARCH_EXT2_KEY = "search_key_ext2";
    public static final String SEARCH_EXT3_KEY = "search_key_ext3";
    public static final String SEARCH_EXT4_KEY = "search_key_ext4";
    public static final String SEARCH_EXT5_KEY = "search_key_ext5";
    public static final String SEARCH_EXT6_KEY = "search_key_ext6";
    public static final String SEARCH_EXT7_KEY = "search_key_ext7";
    public static final String SEARCH_EXT8_KEY = "search_key_ext8";

    public SearchReporter(final Context context) {
        super(context);
        this.context = context;
    }

    public static SearchReporter newInstance(final Context context) {
        return new SearchReporter(context);
    }

    /**
     * Writes empty strings instead of removing the keys; since reportSearch reads with an empty
     * default, a blanked key and a never-set key produce the same field.
     */
    private void resetExtKeys() {
        PreferenceUtils.putStringSync(SearchReporter.SEARCH_EXT1_KEY, "");
        PreferenceUtils.putStringSync(SearchReporter.SEARCH_EXT2_KEY, "");
        PreferenceUtils.putStringSync(SearchReporter.SEARCH_EXT3_KEY, "");
        PreferenceUtils.putStringSync(SearchReporter.SEARCH_EXT4_KEY, "");
        PreferenceUtils.putStringSync(SearchReporter.SEARCH_EXT5_KEY, "");
        PreferenceUtils.putStringSync(SearchReporter.SEARCH_EXT6_KEY, "");
        PreferenceUtils.putStringSync(SearchReporter.SEARCH_EXT7_KEY, "");
        PreferenceUtils.putStringSync(SearchReporter.SEARCH_EXT8_KEY, "");
    }

    public void reportSearch(final String s, final String s2) {
        final SearchData data = new SearchData();
        data.setUuid(s);
        data.setCh(s2);
        data.setExt1(PreferenceUtils.getString(SearchReporter.SEARCH_EXT1_KEY, ""));
        data.setExt2(PreferenceUtils.getString(SearchReporter.SEARCH_EXT2_KEY, ""));
        data.setExt3(PreferenceUtils.getString(SearchReporter.SEARCH_EXT3_KEY, ""));
        data.setExt4(PreferenceUtils.getString(SearchReporter.SEARCH_EXT4_KEY, ""));
        data.setExt5(PreferenceUtils.getString(SearchReporter.SEARCH_EXT5_KEY, ""));
        data.setExt6(PreferenceUtils.getString(SearchReporter.SEARCH_EXT6_KEY, ""));
        data.setExt7(PreferenceUtils.getString(SearchReporter.SEARCH_EXT7_KEY, ""));
        data.setExt8(PreferenceUtils.getString(SearchReporter.SEARCH_EXT8_KEY, ""));
        // No callback is passed, so this method never learns whether the post succeeded, and the
        // keys are cleared on the next line either way.
        this.dispatcher.postJsonWithCallback(this.getDispatchUrl(), JsonUtils.toJson(data, SearchData.class), null);
        this.resetExtKeys();
    }

    /**
     * Stores under any key, not only the eight SEARCH_EXT keys, but reportSearch reads back only
     * those eight.
     */
    public void saveExtValue(final String s, final String s2) {
        PreferenceUtils.putStringSync(s, s2);
    }
}
