/*
 * Builds the VIP purchase screen as a list of up to four section rows: user info, privileges,
 * price ladder and instructions. A section appears only when its part of the response is non-null,
 * and typeList maps each list position to the section's view type. All holders read the adapter's
 * shared state: memberType (1 selects the regular lists, any other value the super lists),
 * isAutoRenew and mData. The price-ladder row lays out products three to a row in a radio group
 * and tracks the selected one for the order dialog. Its auto-renew checkbox swaps the product list
 * and reloads the instructions web page through the remembered instructionHolder, whose page
 * scripts reach WebViewActivity through MyHandler.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.ui.span.ReaderWebViewClient;
import app.util2.ScreenUtil;
import app.util.ViewClickHelper;
import app.util.UrlConstants;
import app.util.DensityUtil;
import app.util.UiUtils;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.model.VipPriceLadderData;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.dialog.CreateOrderDialog;
import com.ixneren.reader.ui.jsInterface.JsReadBook;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.view.CustomWebView;
import com.ixneren.reader.view.MyRadioGroup;
import com.ixneren.reader.view.TopUserVipView;
import com.ixneren.reader.view.webview.IxneRenWebChromeClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OpenVipRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds one view type per row, always in the order 0,1,2,3 with absent sections skipped. For
     * example, if only userInfo and products are non-null it is [0,2], so position 1 is the price
     * ladder.
     */
    public List<Integer> typeList = new ArrayList<>();

    /**
     * These values must match the integers the constructor puts into typeList. With source
     * retention they serve only as compile-time constants for the switch.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int USERINFO = 0;
        int PRIVILEGE = 1;
        int PRICE_LADDER = 2;
        int INSTRUCTIONS = 3;
    }

    public LayoutInflater mLayoutInflater;

    public int memberType;
    /**
     * Starts false, so the instructions row first loads the common-member page. It is flipped only
     * by the price-ladder checkbox, and each flip triggers a rebuild of the ladder.
     */
    public boolean isAutoRenew = false;
    public Context mContext;
    public VipPriceLadderData mData;

    /**
     * Both data and data.data are dereferenced here without checks, so neither may be null.
     */
    public OpenVipRecyclerViewAdapter(Context context, VipPriceLadderData data, int memberType) {
        this.mData = data;
        this.memberType = memberType;
        if (data.data.userInfo != null) {
            typeList.add(0);
        }
        if (data.data.monthRight != null) {
            typeList.add(1);
        }

        if (data.data.products != null) {
            typeList.add(2);
        }
        if (data.data.illustration != null) {
            typeList.add(3);
        }
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The privilege and instruction rows fill themselves in their constructors, so binding
        // them does nothing.
        if (holder instanceof ItemUserInfoHolder) {
            ((ItemUserInfoHolder) holder).bindData();
        } else if (holder instanceof ItemPrivilegeHolder) {

        } else if (holder instanceof ItemPriceLadderHolder) {
            ((ItemPriceLadderHolder) holder).bindData();
        } else if (holder instanceof ItemInstructionHolder) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE.USERINFO:
                return new ItemUserInfoHolder(mLayoutInflater.inflate(R.layout.recycle_item_openvip_userinfo, parent, false));
            case ITEM_TYPE.PRIVILEGE:
                return new ItemPrivilegeHolder(mLayoutInflater.inflate(R.layout.item_vip_privilege, parent, false));
            case ITEM_TYPE.PRICE_LADDER:
                return new ItemPriceLadderHolder(mLayoutInflater.inflate(R.layout.recycle_item_openvip_price_ladder, parent, false));
            case ITEM_TYPE.INSTRUCTIONS:
                // Kept so the auto-renew checkbox can later reload this row's page. A holder built
                // by the default branch is not remembered.
                instructionHolder = new ItemInstructionHolder(mLayoutInflater.inflate(R.layout.recycle_item_openvip_instructions, parent, false));
                return instructionHolder;
            default:
                return new ItemInstructionHolder(mLayoutInflater.inflate(R.layout.recycle_item_openvip_instructions, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    public class ItemUserInfoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.top_userinfo_view)
        public TopUserVipView mTopUserInfoView;

        public ItemUserInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A regular member (memberType 1) gets setUserType(false). Every other value gets
            // true.
            if (memberType == 1) {
                mTopUserInfoView.setUserType(false);
            } else {
                mTopUserInfoView.setUserType(true);
            }

        }


        public void bindData() {
            // The user-info row exists only when userInfo was non-null at construction, but this
            // guard still tolerates missing data.
            if (mData != null && mData.data != null)
                mTopUserInfoView.setData(mData.data.userInfo);
        }
    }

    public class ItemPrivilegeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;
        @Bind(R.id.subject_horizontal_scroll_view)
        public HorizontalScrollView subject_horizontal_scroll_view;
        public int itemWidth;
        public int itemHeight;

        public ItemPrivilegeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // This gives three items per screen width after 120dp of margins. If 120dp converts to
            // 360px on a 1080px screen, each item is (1080-360)/3 = 240px wide.
            itemWidth = (ScreenUtil.getScreenWidth(mContext) - (DensityUtil.dp2px(mContext, 40 * 3))) / 3;
            itemHeight = DensityUtil.dp2px(mContext, 80);
            ViewGroup.LayoutParams layoutParams = subject_horizontal_scroll_contentview.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(mContext, 80);
            subject_horizontal_scroll_contentview.setLayoutParams(layoutParams);

            // Children already present in the inflated layout are reused. Any item beyond them is
            // inflated and appended.
            int childCount = subject_horizontal_scroll_contentview.getChildCount();
            List<VipPriceLadderData.DataBean.MemberPrivilegeBean.PrivilegeItem> regular;
            if (memberType == 1) {
                // The source list follows memberType: the regular privileges for 1, the super
                // privileges otherwise.
                regular = mData.data.monthRight.regular;
            } else {
                regular = mData.data.monthRight.superX;
            }
            int size = regular.size();
            for (int i = 0; i < size; i++) {
                if (i < childCount) {
                    setItem(subject_horizontal_scroll_contentview.getChildAt(i), null);
                } else {
                    ConstraintLayout childLayout = (ConstraintLayout) View.inflate(itemView.getContext(), R.layout.horizontal_scrollview_item_openvip_privilege, null);
                    addItem(childLayout, i);
                    setItem(childLayout, regular.get(i));
                }
            }
        }

        /**
         * Sizes one privilege cell and appends it with 15dp side margins. Index 0 doubles its left
         * margin and index 2 doubles its right margin. For three cells that makes 30dp at both
         * outer edges and 15+15 = 30dp between neighbours, 120dp in total, which matches the
         * amount subtracted when itemWidth was computed. The vertical margins of 10 are raw
         * pixels.
         */
        private void addItem(View childLayout, int i) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            int margin = DensityUtil.dp2px(mContext, 15);
            if (i == 0) {
                layoutParams.setMargins(margin * 2, 10, margin, 10);
            } else if (i == 2) {
                layoutParams.setMargins(margin, 10, margin * 2, 10);
            } else {
                layoutParams.setMargins(margin, 10, margin, 10);
            }
            layoutParams.gravity = Gravity.TOP;
            childLayout.setLayoutParams(layoutParams);
            subject_horizontal_scroll_contentview.addView(childLayout);
        }

        // 向child设置数据
        private void setItem(View childLayout, VipPriceLadderData.DataBean.MemberPrivilegeBean.PrivilegeItem privilegeItem) {
            // Loads the item's icon URL into the cover image with Glide and shows its title. The
            // item must not be null, since its fields are read directly.
            ImageView icon = (ImageView) childLayout.findViewById(R.id.iv_cover);
            TextView tvName = (TextView) childLayout.findViewById(R.id.tv_bookname);
            String picPath = privilegeItem.icon;
            Glide.with(itemView.getContext()).load(picPath).into(icon);
            String title = privilegeItem.title;
            tvName.setText(title);
        }
    }

    public ItemInstructionHolder instructionHolder;

    public class ItemInstructionHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.webView)
        public CustomWebView webView;

        /**
         * Receives the messages that the page's script bridge posts. It is created per holder with
         * the adapter's context.
         */
        public Handler mHandler = new MyHandler(mContext);

        public ItemInstructionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            webView.setWebChromeClient(new IxneRenWebChromeClient(mContext));
            webView.setWebViewClient(new ReaderWebViewClient(mContext));
            webView.setMaxHeight(ScreenUtils.getScreenHeight());
            final WebSettings webSettings = webView.getSettings();
            // Uses a hardware layer from API 19 on and a software layer on older versions.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            webSettings.setJavaScriptEnabled(true);
            // Page JavaScript can call the JsReadBook methods under the global name
            // "chineseallread"; what those calls produce is handled by mHandler.
            webView.addJavascriptInterface(new JsReadBook(mHandler), "chineseallread");
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAllowFileAccess(true);
            // This is the same choice the checkbox listener makes. In auto-renew mode the page is
            // illustration, otherwise commonMemberInstruction, and an empty or null URL falls back
            // to the default instruction page.
            if (isAutoRenew) {
                if (!TextUtils.isEmpty(mData.data.illustration)) {
                    webView.loadUrl(mData.data.illustration);
                } else
                    webView.loadUrl(UrlConstants.DEFAULT_INSTRUCTION_URL);
            } else {
                if (!TextUtils.isEmpty(mData.data.commonMemberInstruction))
                    webView.loadUrl(mData.data.commonMemberInstruction);
                else
                    webView.loadUrl(UrlConstants.DEFAULT_INSTRUCTION_URL);
            }
        }

        /**
         * Called by the price-ladder checkbox listener to switch pages without rebuilding this
         * row.
         */
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }

    public class ItemPriceLadderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.radioGroup)
        public MyRadioGroup radioGroup;
        @Bind(R.id.tv_open_vip)
        public TextView mTvOpenVip;
        @Bind(R.id.rl_open_vip)
        public View mRlOpenVip;
        @Bind(R.id.iv_open_vip)
        public ImageView mIvOpenVip;
        @Bind(R.id.cb_auto_order)
        public CheckBox mCbAutoOrder;
        @Bind(R.id.tv_manage_order)
        public TextView mTvManageOrder;
        @Bind(R.id.tv_intro)
        public TextView mTvIntro;
        @Bind(R.id.ll_auto_order)
        public View mLlAutoOrder;
        public ProgressBar pb_order;

        /**
         * Holds the product list currently shown, which getData chooses from the member type and
         * the auto-renew flag.
         */
        public List<PriceLadder> data;
        /**
         * This is what the open button sends to the order dialog. initOrderItem sets it to the
         * default product, and the radio group listener updates it whenever the user picks another
         * one.
         */
        public PriceLadder currentSelctedLadder;

        public ItemPriceLadderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The auto-renew checkbox row and the notice text appear only when auto-renew is
            // enabled app-wide. bindData may hide the notice again.
            if (UiUtils.isAutoRenewEnabled()) {
                mLlAutoOrder.setVisibility(View.VISIBLE);
                mTvIntro.setVisibility(View.VISIBLE);
            } else {
                mLlAutoOrder.setVisibility(View.GONE);
                mTvIntro.setVisibility(View.GONE);
            }
        }

        /**
         * Chooses one of four product lists: regular or super by memberType, plain or auto by
         * isAutoRenew. It also styles the open button for that tier. mData.data.products must be
         * non-null, which holds whenever this row exists.
         */
        private void getData() {
            if (memberType == 1) {
                //如果是普通会员,根据当前选择执行不同的数据
                if (isAutoRenew) {
                    data = mData.data.products.regularParent.regular_auto;
                } else {
                    data = mData.data.products.regularParent.regular;
                }
                mIvOpenVip.setImageResource(R.drawable.ic_normal_vip);
                mTvOpenVip.setText("立即开通会员");
                mTvOpenVip.setTextColor(Color.parseColor("#ffffff"));
                mRlOpenVip.setBackgroundResource(R.drawable.bg_btn_open_normal_vip);
            } else {
                //如果是超级会员,执行不同的数据
                mIvOpenVip.setImageResource(R.drawable.ic_super_vip);
                mRlOpenVip.setBackgroundResource(R.drawable.bg_btn_open_super_vip);
                mTvOpenVip.setTextColor(Color.parseColor("#FFC6B4"));
                mTvOpenVip.setText("立即开通超级会员");
                if (isAutoRenew) {
                    data = mData.data.products.superParent.super_auto;
                } else {
                    data = mData.data.products.superParent.superX;
                }
            }
        }

        public void bindData() {
            // Hides the notice when the cached account shows a positive end timestamp for either
            // the super or the common membership.
            if (MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
                long superMonthEndTimeStemp = MainActivity.sAcountInfoResult.data.accountInfo.superMonthEndTimeStemp;
                long commonMonthEndTimeStemp = MainActivity.sAcountInfoResult.data.accountInfo.commonMonthEndTimeStemp;
                if (superMonthEndTimeStemp > 0 || commonMonthEndTimeStemp > 0) {
                    mTvIntro.setVisibility(View.GONE);
                }
            }
            mTvIntro.setText(mData.data.notice);
            getData();
            // Clears the rows first so that rebinding does not stack a second copy of the ladder
            // under the first.
            radioGroup.removeAllViews();
            initOrderItem(data, 0);


            // Opens the order dialog for the selected product and the current auto-renew flag. The
            // dialog is shown only when the context is an RxAppCompatActivity; otherwise the click
            // does nothing.
            ViewClickHelper.setOnClick(mRlOpenVip, view -> {
                DialogFragment fragment = CreateOrderDialog.newInstance(currentSelctedLadder, isAutoRenew, 2);
                if (mContext instanceof RxAppCompatActivity) {
                    fragment.show(((RxAppCompatActivity) mContext).getSupportFragmentManager(),
                            "recharge");
                }
            });
            // Underlines the manage link, and anti-aliasing keeps the underlined text smooth.
            mTvManageOrder.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mTvManageOrder.getPaint().setAntiAlias(true);
            ViewClickHelper.setOnClick(mTvManageOrder, view -> {
                WebViewActivity.startActivity(mContext, mData.data.manageFee);
                return;
            });
            // Each toggle updates the shared flag, then rebuilds the ladder from the newly chosen
            // list, which reselects that list's default product. It then points the instructions
            // row at the matching page and finally reports the click to the analytics helper.
            mCbAutoOrder.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    isAutoRenew = true;
                } else {
                    isAutoRenew = false;
                }
                getData();
                radioGroup.removeAllViews();
                initOrderItem(data, 0);
                // The instructions row is null until its holder has been created, and in that case
                // only the ladder changes.
                if (instructionHolder != null) {
                    if (isAutoRenew) {
                        //如果是自动续费,优先加载illustration,为空时加载默认h5
                        if (!TextUtils.isEmpty(mData.data.illustration))
                            instructionHolder.loadUrl(mData.data.illustration);
                        else
                            instructionHolder.loadUrl(UrlConstants.DEFAULT_INSTRUCTION_URL);
                    } else {
                        //如果是普通用户,优先加载commonMemberInstruction,为空时加载默认h5
                        if (!TextUtils.isEmpty(mData.data.commonMemberInstruction))
                            instructionHolder.loadUrl(mData.data.commonMemberInstruction);
                        else
                            instructionHolder.loadUrl(UrlConstants.DEFAULT_INSTRUCTION_URL);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });
        }

        /**
         * Builds one ConstraintLayout row of three cells per three products, starting at row i
         * (every call here passes 0). The row count is count/3 rounded up: 7 products give 2 rows
         * plus 1, so 3 rows, and the last row has one visible cell and two hidden ones. A null
         * list still yields one row of three hidden cells, while an empty list yields no rows.
         */
        private void initOrderItem(List<PriceLadder> data, int i) {
            int count = 0;
            if (data != null && data.size() > 0) {
                count = data.size();
            }
            int rowCount = count / 3;
            if (count % 3 > 0) {
                rowCount++;
            }
            if (data == null) {
                rowCount = 1;
            }

            //获取默认值index
            int defaultIndex = 0;
            // The default is the first product whose property.isDefault is "1". If no product is
            // marked, the first product is the default.
            for (int i1 = 0; i1 < count; i1++) {
                PriceLadder priceLadder = data.get(i1);
                PriceLadder.Property property = priceLadder.property;
                if (property != null && "1".equals(property.isDefault)) {
                    defaultIndex = i1;
                    break;
                }
            }

            int sideMargin = DensityUtil.dp2px(mContext, 14);
            int rowMargin = DensityUtil.dp2px(mContext, 15);
            int childMargin = DensityUtil.dp2px(mContext, 7);

            for (int row = i; row < rowCount; row++) {

                ConstraintLayout constraintLayout = new ConstraintLayout(mContext);
                MyRadioGroup.LayoutParams rowParams = new MyRadioGroup.LayoutParams(MyRadioGroup.LayoutParams.MATCH_PARENT, MyRadioGroup.LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a 15dp top gap.
                if (row > 0) {
                    rowParams.setMargins(0, rowMargin, 0, 0);
                }
                for (int col = 0; col < 3; col++) {
                    View view = View.inflate(mContext, R.layout.radio_item_price_ladder_openvip, null);
                    TextView tv_ladder_name = (TextView) view.findViewById(R.id.tv_ladder_name);
                    TextView tv_ladder_price = (TextView) view.findViewById(R.id.tv_ladder_price);
                    TextView tv_ladder_info = (TextView) view.findViewById(R.id.tv_ladder_info);
                    TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                    RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.rb_order);

                    // This maps a cell to its product: for example row 1, column 2 is product 5.
                    int index = row * 3 + col;
                    // 设置数据
                    if (index < count) {
                        PriceLadder ladder = data.get(index);
                        radioButton1.setTag(ladder);
                        // Each radio button gets a unique id so the group's checked id finds this
                        // exact button and, through its tag, its product.
                        radioButton1.setId(View.generateViewId());
                        tv_ladder_name.setText(ladder.name);
                        // The price is shown divided by 100, so 1500 is shown as 15.
                        tv_ladder_price.setText(ladder.price / 100 + "");
                        tv_ladder_info.setText(ladder.desc);

                        //设置右上角tag
                        PriceLadder.Property tagProperty = ladder.property;
                        if (tagProperty != null) {
                            if ("1".equals(tagProperty.isTagShow)) {
                                tv_tag.setVisibility(View.VISIBLE);
                                //设置tag位置
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                // Pins the tag's right edge to the radio button's right edge for
                                // the top-right corner badge.
                                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, radioButton1.getId());
                                tv_tag.setLayoutParams(layoutParams);
                                //设置视图数据
                                tv_tag.setText(tagProperty.tagContent);
                                //设置tag颜色
                                String tagBgColor = tagProperty.tagBgColor;
                                if (tagBgColor != null) {
                                    // The colour is stored without a leading '#', which is added
                                    // here before the hex value is applied.
                                    UiUtils.setViewColorFromHex(mContext, tv_tag, "#" + tagBgColor);
                                }
                            }
                        }

                        // Checks the default product's button and records it as the selection, so
                        // the open button works before the user taps anything.
                        if (defaultIndex == index) {
                            radioButton1.setChecked(true);
                            currentSelctedLadder = ladder;
                        }
                        view.setVisibility(View.VISIBLE);
                    } else {
                        //隐藏，防止显示在那里
                        view.setVisibility(View.INVISIBLE);
                    }
                    //设置ID，用于约束布局中的参照id
                    view.setId(View.generateViewId());
                    constraintLayout.addView(view);
                }
                constraintLayout.setLayoutParams(rowParams);
                radioGroup.addView(constraintLayout);

                // 开始设置约束属性
                View view1 = constraintLayout.getChildAt(0);
                View view2 = constraintLayout.getChildAt(1);
                View view3 = constraintLayout.getChildAt(2);
                int id1 = view1.getId();
                int id2 = view2.getId();
                int id3 = view3.getId();
                ConstraintSet constraintSet = new ConstraintSet();
                // The set is cloned after the children are added so it starts from their current
                // parameters.
                constraintSet.clone(constraintLayout);
                // This chains the three cells horizontally with 14dp at the sides. The 7dp margins
                // on each side of a neighbour pair add up to a 14dp gap. A width of 0 means
                // match-constraint, which splits the remaining width equally.
                constraintSet.connect(id1, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, sideMargin);
                constraintSet.connect(id1, ConstraintSet.RIGHT, id2, ConstraintSet.LEFT, childMargin);
                constraintSet.connect(id2, ConstraintSet.LEFT, id1, ConstraintSet.RIGHT, childMargin);
                constraintSet.connect(id2, ConstraintSet.RIGHT, id3, ConstraintSet.LEFT, childMargin);
                constraintSet.connect(id3, ConstraintSet.LEFT, id2, ConstraintSet.RIGHT, childMargin);
                constraintSet.connect(id3, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, sideMargin);
                // 高度自适应
                constraintSet.constrainHeight(id1, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 权重一致，分配平均宽度
                constraintSet.constrainWidth(id1, 0);
                constraintSet.constrainHeight(id2, ViewGroup.LayoutParams.WRAP_CONTENT);
                constraintSet.constrainWidth(id2, 0);
                constraintSet.constrainHeight(id3, ViewGroup.LayoutParams.WRAP_CONTENT);
                constraintSet.constrainWidth(id3, 0);
                constraintSet.applyTo(constraintLayout);
            }
            //设置监听，选择商品时获取选择的商品数据并记录
            radioGroup.setOnCheckedChangeListener(new MyRadioGroup.CheckedChangeListener() {
                @Override
                public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                    View checkedRadioButton = group.findViewById(checkedId);
                    // The lookup can come back empty for an id that does not belong to any button
                    // in the group, and in that case the previous selection is kept.
                    if (checkedRadioButton != null) {
                        currentSelctedLadder = (PriceLadder) checkedRadioButton.getTag();
                    }
                }
            });

        }
    }

    // 弱引用持有Context，处理网页跳转消息
    public static class MyHandler extends Handler {
        public WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            WebViewActivity.dealWebJump(msg, reference.get());
        }
    }
}
