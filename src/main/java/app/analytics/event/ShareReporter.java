/*
 * Sends share events as plain-text JSON, and the two report paths set ext4 to different values.
 * reportShareWithExt sends the three ext values it is given with ext4 set to "1", and also writes
 * them to preferences. reportShare reads those stored values, sends them with ext4 set to "2",
 * then blanks the stored keys. For example, reportShareWithExt(u, c, "a", "b", "c", b) followed by
 * reportShare(u, c) sends a, b, c twice, and a second reportShare then sends three empty strings.
 */
package app.analytics.event;

import android.content.Context;

import app.util2.PreferenceUtils;
import app.report.event.BaseReporter;
import app.scan.json.JsonUtils;

import com.rallerel.mpdt.data.ShareData;

public class ShareReporter extends BaseReporter {
    public static final String SHARE_EXT1_KEY = "share_key_ext1";
    public static final String SHARE_EXT2_KEY = "share_key_ext2";
    public static final String SHARE_EXT3_KEY = "share_key_ext3";
    public static final String SHARE_EXT4_KEY = "share_key_ext4";

    public ShareReporter(final Context context) {
        super(context);
        this.context = context;
    }

    public static ShareReporter newInstance(final Context context) {
        return new ShareReporter(context);
    }

    private void resetExtKeys() {
        PreferenceUtils.putStringSync(ShareReporter.SHARE_EXT1_KEY, "");
        PreferenceUtils.putStringSync(ShareReporter.SHARE_EXT2_KEY, "");
        PreferenceUtils.putStringSync(ShareReporter.SHARE_EXT3_KEY, "");
        PreferenceUtils.putStringSync(ShareReporter.SHARE_EXT4_KEY, "");
    }

    public void reportShare(final String s, final String s2) {
        final ShareData data = new ShareData();
        data.setUuid(s);
        data.setCh(s2);
        data.setExt1(PreferenceUtils.getString(ShareReporter.SHARE_EXT1_KEY, ""));
        data.setExt2(PreferenceUtils.getString(ShareReporter.SHARE_EXT2_KEY, ""));
        data.setExt3(PreferenceUtils.getString(ShareReporter.SHARE_EXT3_KEY, ""));
        // ext4 comes from this literal, not from SHARE_EXT4_KEY.
        data.setExt4("2");
        this.dispatcher.postTextPlain(this.getDispatchUrl(), JsonUtils.toJson(data, ShareData.class));
        // Clearing follows the post call immediately, so the stored values are dropped whether or
        // not delivery works.
        this.resetExtKeys();
    }

    public void reportShareWithExt(final String s, final String s2, final String ext1, final String ext2, final String ext3, final boolean b) {
        // Saved before sending so that a later reportShare call can repeat these same values.
        PreferenceUtils.putStringSync(ShareReporter.SHARE_EXT1_KEY, ext1);
        PreferenceUtils.putStringSync(ShareReporter.SHARE_EXT2_KEY, ext2);
        PreferenceUtils.putStringSync(ShareReporter.SHARE_EXT3_KEY, ext3);
        final ShareData data = new ShareData();
        data.setUuid(s);
        data.setCh(s2);
        data.setExt1(ext1);
        data.setExt2(ext2);
        data.setExt3(ext3);
        data.setExt4("1");
        this.dispatcher.postTextPlain(this.getDispatchUrl(), JsonUtils.toJson(data, ShareData.class));
    }
}
