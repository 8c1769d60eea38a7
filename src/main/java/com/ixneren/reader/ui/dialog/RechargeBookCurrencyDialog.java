/*
 * Builds and shows a centered recharge dialog from a lazily created shared instance.
 * showMedalDialog stores the activity and handler, then, inside the callback passed to
 * RequestHelper.request, inflates the layout, wires the views in init and shows a new Dialog. The
 * list offers six fixed prices and an edit box takes a custom amount; both feed order, which sends
 * the chosen payType and the amount times 100 to BookApi.order and stores results in
 * PreferenceHelper. getVoucher turns a price into the label shown on list rows and on the custom
 * button. Because the instance keeps the last activity and views, each show replaces the previous
 * dialog.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.PreferenceHelper;
import app.util.RequestHelper;
import app.util.RxUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.request.SendVoucherData;
import com.ixneren.reader.observer.MyPayObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RechargeBookCurrencyDialog implements TextWatcher, View.OnClickListener {
    /**
     * Filled by the app component in the constructor; order relies on it to send the request.
     */
    @Inject
    public BookApi mBookApi;

    /**
     * The single shared object from getInstance; its view and activity fields always refer to the
     * latest showMedalDialog call.
     */
    public static RechargeBookCurrencyDialog instance;
    public String TAG;
    public RxAppCompatActivity context;
    public Dialog builder;
    public View rootView;
    public ListView mListView;
    /**
     * The platform code sent with each order: 2 for the first radio option (rb_weixin, also the
     * default) and 1 for the second.
     */
    public int payType;
    public EditText btnEditText;
    public TextView btnCoustom;
    public Handler mHandler;
    public String activity_name;
    /**
     * Optional voucher ranges read by getVoucher; while it is null, getVoucher falls back to its
     * fixed tiers.
     */
    public SendVoucherData sendVoucherData;
    /**
     * Preset amounts shown in the list. Each row shows price times 100 as its coin count (e.g. 30
     * becomes 3000), and the same product is sent as total_amount.
     */
    public int[] prices = {10, 30, 50, 100, 300, 500};
    public RadioGroup mRadioGroup;

    /**
     * Creates the instance lazily under the class lock, so concurrent callers get the same object.
     */
    public static RechargeBookCurrencyDialog getInstance() {
        synchronized (RechargeBookCurrencyDialog.class) {
            if (null == instance) {
                instance = new RechargeBookCurrencyDialog();
            }
            return instance;
        }
    }

    public RechargeBookCurrencyDialog() {
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Must run after rootView is inflated. It resets payType to 2 and checks rb_weixin, so every
     * newly shown dialog starts on the default option.
     */
    private void init() {
        payType = 2;
        mListView = (ListView) rootView.findViewById(R.id.listView);
        mRadioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
        mRadioGroup.check(R.id.rb_weixin);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The option is mapped by its child position rather than by its id, so payType depends
            // on the button order in the layout; any other position falls back to 2.
            int index = group.indexOfChild(group.findViewById(checkedId));
            switch (index) {
                case 0:
                    payType = 2;
                    break;
                case 1:
                    payType = 1;
                    break;
                default:
                    payType = 2;
                    break;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });

        // 初始化列表
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return prices.length;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                View view;
                int price = prices[position];
                // Recycled rows are reused through the ViewHolder tag, so item_recharge is
                // inflated only when no recycled view is passed in.
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    view = View.inflate(context, R.layout.item_recharge, null);
                    viewHolder.tv_coin = view.findViewById(R.id.tv_coin_value);
                    viewHolder.tv_price = view.findViewById(R.id.tv_price);
                    view.setTag(viewHolder);
                } else {
                    view = convertView;
                    viewHolder = (ViewHolder) view.getTag();
                }
                // The coin count is price times 100, e.g. 50 becomes "5000"; the label below it
                // comes from getVoucher.
                viewHolder.tv_coin.setText(price * 100 + "");
                viewHolder.tv_price.setText(getVoucher(price));
                return view;
            }
        });
        // 监听电子书币点击
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // A row tap orders at once with the current payType; type, book id and count are all 0
            // for a plain recharge.
            int money = prices[position];
            order(payType, 0, money * 100 + "", 0, 0);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });

        btnCoustom = (TextView) rootView.findViewById(R.id.tv_btn_coustom);
        // Stays disabled until onTextChanged sees non-blank input.
        btnCoustom.setEnabled(false);// 默认false
        btnEditText = (EditText) rootView.findViewById(R.id.et_bookMoney);
        View iv_close = rootView.findViewById(R.id.iv_dialog_close);
        btnCoustom.setOnClickListener(this);
        btnEditText.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        btnEditText.addTextChangedListener(this);
    }

    private void loadVoucherData() {
    }

    /**
     * With sendVoucherData, the method walks the entries in order and returns the label of the
     * first one whose min..max range, inclusive, contains price. That label states the gift
     * amount, or that no gift is given when amount is 0. If no entry matches, it returns an empty
     * string. Without sendVoucherData it uses the fixed tiers: price 120 falls in [100, 300) and
     * gets the 1500 gift line, while 10 gets the no-gift line.
     */
    public String getVoucher(int price) {
        String voucherNum;
        if (null != sendVoucherData) {
            List<SendVoucherData.DataBean> data = sendVoucherData.data;
            for (int i = 0; i < data.size(); i++) {
                SendVoucherData.DataBean dataBean = data.get(i);
                int amount = dataBean.amount;
                if (amount == 0) {
                    if (dataBean.min <= price && price <= dataBean.max) {
                        voucherNum = "¥" + price + "\n不赠送代金券";
                    } else {
                        voucherNum = "";
                    }
                } else {
                    if (dataBean.min <= price && price <= dataBean.max) {
                        voucherNum = "¥" + price + "\n赠送" + amount + "代金券";
                    } else {
                        voucherNum = "";
                    }
                }
                // An empty label means this entry's range missed, so the loop moves on to the next
                // entry.
                if (!TextUtils.isEmpty(voucherNum)) return voucherNum;
            }
            return "";
        }

        voucherNum = "¥" + price;
        // Tiers are checked from low to high; a negative price also lands in the first, no-gift
        // tier.
        if (price < 30) {
            voucherNum = voucherNum + "\n不赠送代金券";
        } else if (price >= 30 && price < 50) {
            voucherNum = voucherNum + "\n赠送150代金券";
        } else if (price >= 50 && price < 100) {
            voucherNum = voucherNum + "\n赠送500代金券";
        } else if (price >= 100 && price < 300) {
            voucherNum = voucherNum + "\n赠送1500代金券";
        } else if (price >= 300 && price < 500) {
            voucherNum = voucherNum + "\n赠送6000代金券";
        } else if (price >= 500) {
            voucherNum = voucherNum + "\n赠送10000代金券";
        }
        return voucherNum;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                builder.dismiss();
                break;
            case R.id.tv_btn_coustom:
                String trim = btnEditText.getText().toString().trim(); // 数量
                // Blank input returns early, so it tracks the click here, because the shared
                // tracking call at the end is skipped.
                if (TextUtils.isEmpty(trim)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                try {
                    // Non-numeric or out-of-int-range text throws and is ignored, and zero or
                    // negative amounts place no order; e.g. "25" sends total_amount "2500".
                    int smallMoney = Integer.parseInt(trim);
                    if (smallMoney > 0) {
                        order(payType, 0, smallMoney * 100 + "", 0, 0);
                    }
                } catch (Exception e) {

                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the edit box itself, trimmed, so input of spaces alone counts as empty.
        String trim = btnEditText.getText().toString().trim();
        if (trim.length() > 0) {
            btnCoustom.setEnabled(true);
            btnCoustom.setBackgroundResource(R.drawable.selector_btn_status);
            // The button shows getVoucher's label for the typed amount; unparsable text leaves the
            // previous label in place.
            try {
                btnCoustom.setText(getVoucher(Integer.parseInt(trim)));
            } catch (NumberFormatException e) {

            }
        } else {
            // Blank input disables and greys the button and resets its label to zero.
            btnCoustom.setEnabled(false);
            btnCoustom.setBackgroundResource(R.drawable.selector_btn_status_unenabled);
            btnCoustom.setText("¥0");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 显示自定义的对话框
     */
    public void showMedalDialog(RxAppCompatActivity activity, Handler handler, String _activity_name) {
        // context is kept for order, which shows and hides the activity's loading dialog through
        // it.
        context = activity;
        TAG = context.TAG;
        mHandler = handler;
        activity_name = _activity_name;
        RequestHelper.request(activity, () -> {
            // A dialog left from an earlier call is dismissed only when its owner activity is set
            // and still alive.
            if (null != builder && null != builder.getOwnerActivity() && !builder.getOwnerActivity().isFinishing()) {
                builder.dismiss();
            }
            rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_recharge_currency, null);
            loadVoucherData();
            // init must follow the inflation because it looks up every view in rootView.
            init();
            builder = new Dialog(activity, R.style.CustomDialog);
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.setContentView(rootView);
            // 设置弹出窗口特征
            Window mWindow = builder.getWindow();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            mWindow.setGravity(Gravity.CENTER);
            Rect frame = new Rect();
            mWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
            // 设置窗口的相关属性
            lp.width = activity.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
            mWindow.setBackgroundDrawableResource(android.R.color.transparent);
            mWindow.setAttributes(lp);
            builder.show();
        });
    }

    /**
     * Holds the coin and price text views of one recycled list row.
     */
    public static class ViewHolder {
        public TextView tv_coin;
        public TextView tv_price;
    }

    /**
     * Shows the loading dialog, sends all values as strings (e.g. platform "2", total_amount
     * "3000") and hides the loader on error or completion.
     */
    private void order(int payType, int type, String money, long id, int count) {
        context.showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("access_token", "1");
        map.put("platform", payType + "");
        map.put("type", type + "");
        map.put("total_amount", money + "");
        map.put("book_id", id + "");
        map.put("count", count + "");

        // payType is saved before the request, so it is stored even when the call fails.
        PreferenceHelper.getInstance().put("PAY_TYPE", payType);

        RxUtils.subscribe(mBookApi.order(map), new MyPayObserver<OrderInfoResult>() {
            @Override
            public void onNext(OrderInfoResult payResultData) {
                // On success the dialog is hidden rather than dismissed, so showDialog can bring
                // it back; total_fee is stored under RechargeSuccess.
                builder.hide();
                PreferenceHelper.getInstance().put("RechargeSuccess", payResultData.data.total_fee);

                // Only payType 2 sets PAY_DIALOG_TYPE to 1.
                if (payType == 2) {
                    PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                context.hideDialog();
            }

            @Override
            public void onComplete() {
                context.hideDialog();
            }
        });
    }


    /**
     * Re-shows the last built dialog, e.g. after order hid it; does nothing before the first
     * showMedalDialog.
     */
    public void showDialog() {
        if (null != builder) {
            builder.show();
        }
    }
}
