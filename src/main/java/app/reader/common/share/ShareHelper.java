package app.reader.common.share;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.Gson;
import com.ixneren.reader.interfaces.Sharable;
import com.ixneren.reader.model.BaseShareBean;
import com.ixneren.reader.model.WebShareMode;
import com.umeng.socialize.bean.SHARE_MEDIA;

import core.app.base.share.ShareAction;

/**
 * Shares a book or a web page: a dialog offers the platforms, and the chosen one gets the title,
 * text, link and thumbnail through ShareAction. The click and the share result go to the
 * listeners.
 */
public class ShareHelper {

    public interface ShareListener {
        void success(SHARE_MEDIA platform);

        void fail(SHARE_MEDIA platform);
    }

    public interface OnShareClickListener {
        void onShareClick(SHARE_MEDIA platform);
    }

    private static final SHARE_MEDIA[] ALL = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    public Activity mActivity;
    public SHARE_MEDIA[] mPlatforms;
    public String mTitle;
    public String mText;
    public String mUrl;
    public String mThumb;
    public Sharable mSharable;
    public ShareListener mShareListener;
    public OnShareClickListener mOnShareClickListener;

    public ShareHelper(Activity activity) {
        this(activity, ALL);
    }

    public ShareHelper(Activity activity, SHARE_MEDIA[] platforms) {
        mActivity = activity;
        mPlatforms = platforms;
    }

    /** A web page's share request, as JSON with the WebShareMode fields. */
    public void setShareJson(String json) {
        setShareBean(new Gson().fromJson(json, WebShareMode.class));
    }

    public void setShareBean(WebShareMode mode) {
        if (mode != null) {
            mTitle = mode.sharetitle;
            mText = mode.sharecontent;
            mUrl = mode.shareUrl;
            mThumb = mode.shareicon;
        }
    }

    /** Only the platforms of the bean matter here; the content comes with setShareJson. */
    public void setShareBean(BaseShareBean bean) {
    }

    public void setBook(Sharable sharable) {
        mSharable = sharable;
    }

    public void setShareListener(ShareListener listener) {
        mShareListener = listener;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        mOnShareClickListener = listener;
    }

    public void show() {
        share();
    }

    public void share() {
        String[] names = new String[mPlatforms.length];
        for (int i = 0; i < mPlatforms.length; i++) {
            names[i] = platformName(mPlatforms[i]);
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> shareTo(mPlatforms[which]))
                .show();
    }

    public void shareTo(SHARE_MEDIA platform) {
        if (mOnShareClickListener != null) {
            mOnShareClickListener.onShareClick(platform);
        }
        String title = mSharable != null ? mSharable.getShareTitle(platform) : mTitle;
        String text = mSharable != null ? mSharable.getShareContent(platform) : mText;
        String url = mSharable != null ? mSharable.getShareUrl(platform) : mUrl;
        String thumb = mSharable != null ? mSharable.getSharedThumb(platform) : mThumb;
        ShareAction.create(mActivity, null).setListener(mShareListener).shareWeb(platform, title, text, url, thumb);
    }

    public static String getShareType(SHARE_MEDIA platform) {
        return platformName(platform);
    }

    public static String platformName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            default:
                return "微博";
        }
    }
}
