/*
 * Shows a user's name followed by badge icons (VIP level, fans level, author, manager, moderator)
 * in a horizontal layout inflated from view_userhonor. The constructor reads the name text, colour
 * and size from XML attributes, and every badge starts hidden. Callers either chain the single
 * setters or bind a whole UserInfo through setUserInfo. setUserInfo resets the badges, picks them
 * in a priority order that depends on groupType and the hosting Context, and installs a click that
 * opens the user's page. visibleBadgeCount is the shared state that lets setUserInfo stop once a
 * role or VIP badge is showing, and only setUserInfo resets it to zero.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.UserInfo;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.ParagraphCommentDetailActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;

import io.reactivex.functions.Consumer;

public class UserHonorView extends LinearLayout {
    public TextView nameText;
    public ImageView managerIcon;
    public ImageView fansLevelIcon;
    public ImageView vipIcon;
    public ImageView authorIcon;
    public ImageView moderatorIcon;
    /**
     * Number of badges made visible since the last setUserInfo. The author, manager, moderator and
     * non-zero VIP setters each add one; the fans-level setter never counts. Chained setter calls
     * outside setUserInfo keep adding to it.
     */
    public int visibleBadgeCount;

    /**
     * Styled values read in the constructor and copied into nameText once in initViews; changing
     * these fields later does not update the view.
     */
    public int textColor;
    public float textSize;
    public String text;

    public UserHonorView(Context context) {
        this(context, null);
    }

    public UserHonorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stored by initViews and used both to start UserPageActivity on click and to test which
     * activity hosts the view, so badge choice in setUserInfo depends on it.
     */
    public Context context;

    public UserHonorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indexes 0, 1 and 2 are the text, colour and size entries of the UserHonorView
        // styleable; the size defaults to 14dp converted to pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserHonorView);
        textColor = array.getColor(1, Color.BLACK);
        textSize = array.getDimension(2, DensityUtil.dpToPx(context, 14f));
        text = array.getString(0);
        array.recycle();
        // Must come after the attributes are read, because initViews copies text, size and colour
        // into the inflated name view.
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;

        View root = LayoutInflater.from(context).inflate(R.layout.view_userhonor, this, true);
        nameText = (TextView) root.findViewById(R.id.tv_honor_user_name);
        managerIcon = (ImageView) root.findViewById(R.id.iv_is_manager);
        fansLevelIcon = (ImageView) root.findViewById(R.id.iv_fans_level);
        vipIcon = (ImageView) root.findViewById(R.id.iv_icon_vip_state);
        authorIcon = (ImageView) root.findViewById(R.id.iv_is_author);
        moderatorIcon = (ImageView) root.findViewById(R.id.iv_is_moderator);

        nameText.setText(text);
        // The stored size is already in pixels (from getDimension or dpToPx), so the pixel unit
        // keeps it from being scaled a second time.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nameText.setTextColor(textColor);
        // All badges begin hidden; each setter below reveals only its own icon.
        managerIcon.setVisibility(GONE);
        moderatorIcon.setVisibility(GONE);
        fansLevelIcon.setVisibility(GONE);
        vipIcon.setVisibility(GONE);
        authorIcon.setVisibility(GONE);
    }

    public UserHonorView setUserNameRes(int resId) {
        nameText.setVisibility(VISIBLE);
        nameText.setText(getResources().getString(resId));
        return this;
    }

    public UserHonorView setUserName(String name) {
        nameText.setVisibility(VISIBLE);
        nameText.setText(name);
        return this;
    }

    /**
     * A level of 0 hides the icon; any other value, including a negative one, shows it and counts
     * as a badge.
     */
    public UserHonorView setVipLevel(int level) {
        if (level == 0) {
            vipIcon.setVisibility(GONE);
        } else {
            visibleBadgeCount++;
            vipIcon.setVisibility(VISIBLE);
            vipIcon.setImageResource(getVipIconResId(this.getContext(), level));
        }
        return this;
    }

    /**
     * Builds a drawable name from the level clamped to 0..7 and looks it up by name, e.g. level 9
     * becomes icon_temp_vip_7 and level -2 becomes icon_temp_vip_0; getIdentifier returns 0 when
     * no such drawable exists.
     */
    public static int getVipIconResId(Context mContext ,int level) {
        if (level < 0) {
            level = 0;
        }else if (level > 7) {
            level = 7;
        }
        return mContext.getResources().getIdentifier("icon_temp_vip_" + level, "drawable", mContext.getPackageName());
    }

    /**
     * Grey variant: 0 maps to 1 and values above 7 map to 7, so level 0 yields icon_vip_grey_1.
     */
    public static int getGreyVipIconResId(Context mContext ,int level) {
        if (level == 0) {
            level = 1;
        }else if (level > 7) {
            level = 7;
        }
        return mContext.getResources().getIdentifier("icon_vip_grey_" + level, "drawable", mContext.getPackageName());
    }

    /**
     * Negative levels hide the icon; 0 and above are looked up as fans_level_<level> with no upper
     * bound, and this badge is never added to visibleBadgeCount.
     */
    public UserHonorView setFansLevel(int level) {
        if (level < 0) {
            fansLevelIcon.setVisibility(GONE);
        } else {
            fansLevelIcon.setVisibility(VISIBLE);
            int identifier = getContext().getResources().getIdentifier("fans_level_" + level, "drawable", getContext().getPackageName());
            fansLevelIcon.setImageResource(identifier);
        }
        return this;
    }

    public UserHonorView setAuthorVisible(boolean visible) {
        if (visible) {
            visibleBadgeCount++;
            authorIcon.setVisibility(VISIBLE);
        } else {
            authorIcon.setVisibility(GONE);
        }
        return this;
    }

    public UserHonorView setManagerVisible(boolean visible) {
        if (visible) {
            visibleBadgeCount++;
            managerIcon.setVisibility(VISIBLE);
        } else {
            managerIcon.setVisibility(GONE);
        }
        return this;
    }

    public UserHonorView setModeratorVisible(boolean visible) {
        if (visible) {
            visibleBadgeCount++;
            moderatorIcon.setVisibility(VISIBLE);
        } else {
            moderatorIcon.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Applies name, fans level, VIP, author and manager in that order, without resetting
     * visibleBadgeCount or touching the moderator icon.
     */
    public UserHonorView setHonorInfo(String name, boolean isAdmin, int level, int vip, boolean isAuthor) {
        setUserName(name);
        setFansLevel(level);
        setVipLevel(vip);
        setAuthorVisible(isAuthor);
        setManagerVisible(isAdmin);
        return this;
    }

    public boolean needGotoUserPage = true;

    /**
     * Read when the click fires rather than when it is installed, so it can be changed after
     * setUserInfo.
     */
    public void setNeedGotoUserPage(boolean need) {
        needGotoUserPage = need;
    }

    /**
     * Unlike the XML size, this value is taken in TextView's default scaled-pixel unit.
     */
    public void setTextSize(int size) {
        nameText.setTextSize(size);
    }

    public void setUserNameClickListener(OnClickListener listener) {
        nameText.setOnClickListener(listener);
    }

    public void setVipIconClickListener(OnClickListener listener) {
        vipIcon.setOnClickListener(listener);
    }

    public UserHonorView setUserInfo(UserInfo info) {
        // A null info leaves the previous name, badges and click action in place.
        if (info == null) return this;

        // Clears the count and all icons so badges from a previously bound user do not carry over
        // when the view is reused.
        visibleBadgeCount = 0;
        managerIcon.setVisibility(GONE);
        moderatorIcon.setVisibility(GONE);
        fansLevelIcon.setVisibility(GONE);
        vipIcon.setVisibility(GONE);
        authorIcon.setVisibility(GONE);

        // The click covers the whole view and captures this info, so each bind replaces the target
        // user id.
        ViewClickHelper.setClickAction(this, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (needGotoUserPage) {
                    UserPageActivity.startActivity(context, info.id);
                }
            }
        });

        // On a user page the name is capped at 10 ems and an author with a non-empty pen name is
        // shown by pen name; everywhere else the nickname is used.
        if (context instanceof UserPageActivity){
            nameText.setMaxEms(10);
            if (info.authorFlag == 0) {
                setUserName(info.nickname);
            } else {
                if (TextUtils.isEmpty(info.penName)) {
                    setUserName(info.nickname);
                } else {
                    setUserName(info.penName);
                }
            }
        } else {
            setUserName(info.nickname);
        }
        // In reading, directory and paragraph-comment screens the caller's UserInfo is itself
        // switched to author-first mode, so the change persists on that object.
        if (context instanceof ReaderMainActivity || context instanceof BookDirectoryActivity ||
                context instanceof ParagraphCommentDetailActivity) {
            info.groupType = 1;
        }

        // groupType为1时优先显示作者标识，否则优先显示管理员/版主标识；已有标识时不再继续
        if (info.groupType == 1) {
            setAuthorVisible(info.authorFlag != 0);
            // In author-first mode a visible author icon ends the method, so fans level and VIP
            // are never shown beside it.
            if (visibleBadgeCount >= 1) return this;
            // A user who is both admin and moderator gets only the manager icon. E.g. groupType 1,
            // authorFlag 0, isAdmin and isModerator true: the manager shows, the count becomes 1,
            // fans level is still set below, and VIP is skipped.
            if (info.isAdmin && info.isModerator) {
                setManagerVisible(info.isAdmin);
            } else {
                setManagerVisible(info.isAdmin);
                setModeratorVisible(info.isModerator);
            }
        } else {
            if (info.isAdmin && info.isModerator) {
                setManagerVisible(info.isAdmin);
            } else {
                setManagerVisible(info.isAdmin);
                setModeratorVisible(info.isModerator);
            }
            // Role badges win here: the author icon is only tried when neither manager nor
            // moderator became visible.
            if (visibleBadgeCount >= 1) return this;
            setAuthorVisible(info.authorFlag != 0);
        }

        // Fans level appears only in author-first mode or on the listed detail and reading
        // screens; it does not count as a badge, so it can sit beside the VIP icon.
        if (info.groupType == 1 || context instanceof BookDetailActivity ||
                context instanceof PostDetailActivity || context instanceof ReaderMainActivity ||
                context instanceof BookDirectoryActivity) {
            setFansLevel(info.fansLevel);
        }

        // VIP is the lowest priority and only appears when no author, manager or moderator icon is
        // visible.
        if (visibleBadgeCount >= 1) return this;
        setVipLevel(info.vipLevel);

        if (visibleBadgeCount >= 1) return this;

        return this;
    }
}
