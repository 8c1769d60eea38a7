/*
 * Builds a shareable card from the caller's parameter map and lets the user send it as an image or
 * save it. initDatas reads the map from the arguments. configViews then picks one of two card
 * layouts, depending on whether a book cover is present, fills it through a view holder, adds it
 * to the scroll view and wires the buttons. Each share button draws the card into a bitmap with
 * getScreen and passes it to performShare, which asks for storage permission before sharing and
 * logging a statistics event. A successful share, a save attempt, cancel and taps on the outer
 * area all dismiss the hosting CaptureShareDialog.
 */
package com.ixneren.reader.ui.dialog.captureshare;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import core.app.base.share.ShareAction;
import app.reader.common.share.ShareHelper;
import app.util.ImageLoader;
import app.util.PermissionHelper;
import core.app.base.utils.PropertiesHelper;
import app.util.SnackbarUtil;
import app.util.ViewClickHelper;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.observer.BaseObserver;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：段评 评论分享界面
 */

public class CaptureShareFragment extends BaseFragment {

    @Bind(R.id.scrollView)
    public ScrollView mScrollView;

    public String bookId;
    public String chapterId;
    /**
     * Set in configViews to true when no book_cover was supplied, which means the comment card is
     * shown. performShare uses it to choose the statistics event name.
     */
    public boolean isShareParagraphComment;

    public HashMap<String, String> mParams;
    /**
     * The card added to mScrollView. Every share and save handler renders this same view, so it
     * must remain the one on screen.
     */
    public View inflate;
    @Bind(R.id.tv_share_qq)
    public TextView mTvShareQq;
    @Bind(R.id.tv_share_qzone)
    public TextView mTvShareQzone;
    @Bind(R.id.tv_share_sina)
    public TextView mTvShareSina;
    @Bind(R.id.tv_share_weixin)
    public TextView mTvShareWeixin;
    @Bind(R.id.tv_share_weixin_circle)
    public TextView mTvShareWeixinCircle;
    @Bind(R.id.tv_save)
    public TextView mTvSave;
    @Bind(R.id.tv_cancel)
    public TextView mTvCancel;
    /**
     * Tapping this view dismisses the dialog, the same as the cancel button.
     */
    @Bind(R.id.rl_parent)
    public View mRlParent;
    public final String TAG = "CaptureShareFragment";


    /**
     * Views of the card used when a book cover is given: book details, the shared text and a QR
     * code image.
     */
    public static class ParagraphViewHolder {

        @Bind(R.id.iv_cover)
        public ImageView mIvCover;
        @Bind(R.id.iv_user_avatar)
        public ImageView mIvUserAvatar;
        @Bind(R.id.tv_bookname)
        public TextView mTvBookname;
        @Bind(R.id.tv_author)
        public TextView mTvAuthor;

        @Bind(R.id.rl_content)
        public RelativeLayout mRlContent;
        @Bind(R.id.tv_content)
        public TextView mTvContent;
        @Bind(R.id.tv_content_from)
        public TextView mTvContentFrom;
        @Bind(R.id.iv_qrcode)
        public ImageView mIvQrcode;

        public ParagraphViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the card used when no book cover is given: the commenter, the quoted paragraph and
     * the comment.
     */
    public static class CommentViewHolder {
        @Bind(R.id.tv_username)
        public TextView mTvUsername;
        @Bind(R.id.iv_user_avatar)
        public ImageView mIvUserAvatar;
        @Bind(R.id.tv_paragraph_content)
        public TextView mTvParagraphContent;
        @Bind(R.id.tv_paragraph_from)
        public TextView mTvParagraphFrom;
        @Bind(R.id.tv_content)
        public TextView mTvContent;
        @Bind(R.id.tv_content_from)
        public TextView mTvContentFrom;
        @Bind(R.id.rl_content)
        public RelativeLayout mRlContent;
        @Bind(R.id.iv_qrcode)
        public ImageView mIvQrcode;

        public CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Dismisses the dialog only when this fragment is hosted by a CaptureShareDialog. With any
     * other parent, or with no parent, it does nothing.
     */
    private void hideParentDialog() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            if (parentFragment instanceof CaptureShareDialog) {
                ((CaptureShareDialog) parentFragment).dismiss();
            }
        }

    }

    public static CaptureShareFragment newInstance(HashMap<String, String> params) {
        CaptureShareFragment fragment = new CaptureShareFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_capture_share;
    }

    @Override
    public void attachView() {
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    /**
     * 功能：执行分享
     */

    private void performShare(final SHARE_MEDIA platform, final Bitmap bitmap) {
        // Storage permission is requested before every share; the callback receives whether it was
        // granted.
        PermissionHelper.requestPermissions(getActivity(), new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    // The listener acts only on success, closing the dialog. A failed share leaves
                    // the dialog open so the user can pick another target.
                    ShareAction shareAction = ShareAction.create(getActivity(), null);
                    shareAction.setListener(new ShareHelper.ShareListener() {
                        @Override
                        public void success(SHARE_MEDIA platform) {
                            hideParentDialog();
                        }

                        @Override
                        public void fail(SHARE_MEDIA platform) {
                        }
                    });
                    shareAction.shareImage(platform, bitmap);

                    // The event is logged right after the share is started, so it counts attempts
                    // whatever the listener later reports.
                    JSONObject object = PropertiesHelper.createProperties(StatisticsTracker.SUPER_PROPERTIES);
                    try {
                        object.put("sharetype", ShareHelper.platformName(platform));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Comment cards and paragraph cards are counted under different event names,
                    // chosen from isShareParagraphComment.
                    StatisticsTracker.getInstance().trackEventJson(
                            isShareParagraphComment ? "Share_Paragraph_comments" : "Share_paragraph_content", object);
                } else {
                    SnackbarUtil.showSnackbarOnCurrentActivity("请先去【设置】中打开【读写手机存储】权限");
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void configViews() {
        // configViews needs mParams to be set by initDatas first. Any key may be absent and come
        // back null.
        String share_url = mParams.get("share_url");
        String user_name = mParams.get("user_name");
        String user_avatar = mParams.get("user_avatar");
        String share_content = mParams.get("share_content");
        String share_content_from = mParams.get("share_content_from");
        String share_time = mParams.get("share_time");
        String paragraph_content = mParams.get("paragraph_content");
        String paragraph_from = mParams.get("paragraph_from");

        String book_name = mParams.get("book_name");
        String author_name = mParams.get("author_name");
        String book_cover = mParams.get("book_cover");

        // Long text is cut to exactly 1000 characters. A 1500-character comment keeps its first
        // 997 characters and gains "...", giving 997 + 3 = 1000. Null or shorter text is left as
        // is.
        if (share_content != null && share_content.length() > 1000) {
            share_content = share_content.substring(0, 997) + "...";
        }
        if (paragraph_content != null && paragraph_content.length() > 1000) {
            paragraph_content = paragraph_content.substring(0, 997) + "...";
        }

        // Only share_content has its line breaks turned into spaces; paragraph_content keeps them.
        String share_content_replace = share_content == null ? null : share_content.replace("\n", " ");

        // A missing book_cover is what marks a comment share, and the same test picks the layout
        // below.
        isShareParagraphComment = (book_cover == null);

        if (book_cover == null) {
            inflate = View.inflate(mContext, R.layout.layout_share_comment, null);
            CommentViewHolder holder = new CommentViewHolder(inflate);
            ImageLoader.loadImage(mContext, user_avatar, R.drawable.profile_default_avatar, holder.mIvUserAvatar);
            holder.mTvContent.setText(share_content_replace);
            // In the comment card, the line under the content shows share_time. The paragraph card
            // uses share_content_from there instead.
            holder.mTvContentFrom.setText(share_time);
            holder.mTvParagraphContent.setText(paragraph_content);
            holder.mTvParagraphFrom.setText(paragraph_from);
            holder.mTvUsername.setText(user_name);
            ImageLoader.loadImage(mContext, share_url, R.drawable.ic_default_qrcode, holder.mIvQrcode, 12, 60, 80);
        } else {
            inflate = View.inflate(mContext, R.layout.layout_share_paragraph, null);
            ParagraphViewHolder holder = new ParagraphViewHolder(inflate);
            ImageLoader.loadImage(mContext, book_cover, R.drawable.default_cover, holder.mIvCover, 12, 60, 80);
            ImageLoader.loadImage(mContext, user_avatar, R.drawable.profile_default_avatar, holder.mIvUserAvatar);
            holder.mTvAuthor.setText(author_name);
            holder.mTvBookname.setText(book_name);
            holder.mTvContent.setText(share_content_replace);
            holder.mTvContentFrom.setText(share_content_from);
            ImageLoader.loadImage(mContext, share_url, R.drawable.ic_default_qrcode, holder.mIvQrcode, 12, 60, 80);
        }

        // The card must be laid out inside the scroll view before getScreen can draw it, because
        // its size comes from layout.
        mScrollView.addView(inflate);

        // Each share handler captures the card at tap time, so only images that have finished
        // loading by then appear in the bitmap.
        ViewClickHelper.setOnViewClick(mTvShareQq, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Bitmap screen = getScreen(inflate);
                performShare(SHARE_MEDIA.QQ, screen);
            }
        });

        ViewClickHelper.setOnViewClick(mTvShareQzone, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Bitmap screen = getScreen(inflate);
                performShare(SHARE_MEDIA.QZONE, screen);
            }
        });

        ViewClickHelper.setOnViewClick(mTvShareSina, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Bitmap screen = getScreen(inflate);
                performShare(SHARE_MEDIA.SINA, screen);
            }
        });

        ViewClickHelper.setOnViewClick(mTvShareWeixin, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Bitmap screen = getScreen(inflate);
                performShare(SHARE_MEDIA.WEIXIN, screen);
            }
        });

        ViewClickHelper.setOnViewClick(mTvShareWeixinCircle, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Bitmap screen = getScreen(inflate);
                performShare(SHARE_MEDIA.WEIXIN_CIRCLE, screen);
            }
        });


        ViewClickHelper.setOnViewClick(mTvSave, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Saving needs the same storage permission as sharing. The dialog closes after the
                // save callback, whether saving succeeded or failed.
                PermissionHelper.requestPermissions(getActivity(), new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Bitmap screen = getScreen(inflate);
                            ImageLoader.saveImage(screen, (result, path) -> {
                                if (result) {
                                    SnackbarUtil.showSnackbarOnCurrentActivity("图片已成功保存到" + path);
                                } else {
                                    SnackbarUtil.showSnackbarOnCurrentActivity("图片保存失败");
                                }
                                hideParentDialog();
                            });
                        } else {
                            SnackbarUtil.showSnackbarOnCurrentActivity("请先去【设置】中打开【读写手机存储】权限");
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // This runs as soon as the permission request is issued, so every tap on save is
                // counted, including ones that are later refused.
                StatisticsTracker.getInstance().trackEventJson("Save_the_image", StatisticsTracker.SUPER_PROPERTIES);
            }
        });

        ViewClickHelper.setOnViewClick(mTvCancel, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                hideParentDialog();
            }
        });

        ViewClickHelper.setOnViewClick(mRlParent, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                hideParentDialog();
            }
        });

    }


    /**
     * Draws the view's current appearance into a new ARGB_8888 bitmap of the view's full size, at
     * 4 bytes per pixel. For example, a 1080×2400 card takes 1080 × 2400 × 4 = 10,368,000 bytes.
     * Bitmap.createBitmap throws if the view's width or height is zero, as it is before layout.
     */
    public Bitmap getScreen(View view) {
        Bitmap btmp = Bitmap.createBitmap(view.getWidth(), 1, Bitmap.Config.ARGB_8888);
        btmp.getRowBytes();

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void initDatas() {
        // Reads the map that newInstance stored under "params". configViews relies on this having
        // run first.
        mParams = (HashMap<String, String>) getArguments().getSerializable("params");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view built by the base class, so they can be used from
        // here until onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment keeps no reference to the destroyed view
        // hierarchy.
        ButterKnife.unbind(this);
    }
}
