/*
 * Shows a bottom sheet for choosing a post type, or skips the choice and opens CreatePostActivity
 * at once. newInstance packs the forum id, type list, type id, category id and resource id into
 * the arguments, and onViewCreated reads them back into the fields. A nonzero category id, or a
 * list with fewer than two types, sends control to directCreatPost. That method hides the sheet,
 * starts the activity and dismisses after a short delay. Otherwise one tile per type is added to a
 * flex layout, and tapping a tile starts the activity with that type and dismisses the sheet.
 */
package com.ixneren.reader.ui.dialog.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.ViewClickHelper;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.ForumData;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

public class CreatPostDialog extends FixBottomSheetDialogFragment {
    /**
     * These fields are filled from the arguments in onViewCreated, not in newInstance, so they
     * hold defaults until the view exists.
     */
    public List<ForumData.DataBean.TypesBean> mTypes;
    public long mResourceId;
    public long mForumId;
    public int mTypeId;
    public int mCategoryId;

    public static CreatPostDialog newInstance(long forumId, List<ForumData.DataBean.TypesBean> types, int type, int categoryId, long resourceId) {
        CreatPostDialog instance = new CreatPostDialog();
        Bundle args = new Bundle();
        // The list must be a Serializable implementation, or this cast throws ClassCastException
        // before anything is stored.
        args.putSerializable("postType", (Serializable) types);
        args.putLong("forumId", forumId);
        args.putInt("typeId", type);
        args.putInt("categoryId", categoryId);
        args.putLong("resourceId", resourceId);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_create_post, null);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTypes = (List<ForumData.DataBean.TypesBean>) getArguments().getSerializable("postType");
        mForumId = getArguments().getLong("forumId");
        mTypeId = getArguments().getInt("typeId");
        // A missing category id reads as 0, which means no preselected category and leads to the
        // picker branch below.
        mCategoryId = getArguments().getInt("categoryId",0);
        mResourceId = getArguments().getLong("resourceId",0);
        final FlexboxLayout fl_post = (FlexboxLayout) view.findViewById(R.id.fl_post);

        View iv_close = view.findViewById(R.id.iv_close);
        // A nonzero category id bypasses the picker even when several types exist, and
        // directCreatPost then searches the list for the type whose id matches it.
        if (mCategoryId != 0) {
            directCreatPost(view);
        }else {
            if (mTypes != null && mTypes.size() > 1) {
                // The only case here is two or three types; their tiles are centred and, further
                // down, each one grows to share the spare room in the row.
                if (mTypes.size() < 4) {
                    fl_post.setAlignItems(AlignItems.CENTER);
                }
                for (final ForumData.DataBean.TypesBean typesBean : mTypes) {
                    View rootView = View.inflate(getContext(), R.layout.item_dialog_create_post, null);
                    ImageView iv_bg = (ImageView) rootView.findViewById(R.id.iv_icon);
                    TextView tv_name = (TextView) rootView.findViewById(R.id.tv_name);
                    tv_name.setText(typesBean.title);
                    Glide.with(getContext()).load(typesBean.iconUrl).into(iv_bg);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each tile asks for a quarter of the row. With three types, 3 × 25% leaves
                    // 25% free, and flex grow 1 spreads it so each tile takes about a third.
                    layoutParams.setFlexBasisPercent(0.25f);
                    if (mTypes.size() < 4) {
                        layoutParams.setFlexGrow(1);
                    }
                    // The 15 dp bottom gap is converted to pixels for the current screen density.
                    layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(getContext(), 15));
                    rootView.setLayoutParams(layoutParams);
                    fl_post.addView(rootView);
                    ViewClickHelper.click(rootView, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // typesBean is final, so each click listener keeps its own tile's type
                            // and passes that type's id as the category.
                            CreatePostActivity.start(getContext(), mForumId, mTypeId, 1, mResourceId + "", "", typesBean.id,typesBean);
                            dismiss();
                        }
                    });
                }
            }else {
                // With zero or one type there is nothing to choose, and the category id is 0 here,
                // so the activity opens without a type.
                directCreatPost(view);
            }
        }
        ViewClickHelper.click(iv_close, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }

    private void directCreatPost(View view) {
        // The sheet's content is hidden at once, so nothing of it shows while the activity opens.
        view.setVisibility(View.GONE);
        if (mCategoryId != 0) {
            // If the list is null or no type matches the category id, no activity is started, but
            // the sheet is still dismissed below.
            if (mTypes != null) {
                for (ForumData.DataBean.TypesBean type : mTypes) {
                    if (type.id == mCategoryId) {
                        CreatePostActivity.start(getContext(), mForumId, mTypeId, 1, mResourceId + "", "", mCategoryId,type);
                        break;
                    }
                }
            }
        } else {
            CreatePostActivity.start(getContext(), mForumId, mTypeId, 1, mResourceId + "");
        }
        // Dismissal is posted to the view's queue with a 200 ms delay instead of running in the
        // same pass as the activity start.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }
}
