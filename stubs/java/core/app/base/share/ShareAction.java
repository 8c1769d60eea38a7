/*
 * Stand-in for the share SDK's share action (the Umeng share SDK is served by no registry).
 * Sharing to other apps is not rebuilt: every share is refused, and the listener hears
 * fail(platform).
 */
package core.app.base.share;

import android.app.Activity;
import android.graphics.Bitmap;

import app.reader.common.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private ShareHelper.ShareListener listener;

    public static ShareAction create(Activity activity, Object content) {
        return new ShareAction();
    }

    public ShareAction setListener(ShareHelper.ShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void shareImage(SHARE_MEDIA platform, Bitmap image) {
        refuse(platform);
    }

    public void shareWeb(SHARE_MEDIA platform, String title, String text, String url, String thumb) {
        refuse(platform);
    }

    private void refuse(SHARE_MEDIA platform) {
        if (listener != null) {
            listener.fail(platform);
        }
    }
}
