/*
 * Loads price tiers and places orders for payment screens through BookApi. Each request is wrapped
 * in a SampleProgressObserver, registered with addSubscrebe, and its result is reported to the
 * BasePayContract.View. For productTypeId above 1 the price tiers come straight from the server;
 * for 0 and 1 the chapter price ladder is converted into a PriceLadderData list. Ordering builds a
 * string map and uses consumeByKB for payType 999 or order for any other pay type. The
 * LOOK_VEDIO_TYPE preference links the two methods: it adds a signed incentive block to the next
 * 999 order, and it is reset to 0 after that order or when loading tiers fails.
 */
package com.ixneren.reader.ui.presenter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import app.util.PreferenceHelper;
import app.util.RxUtils;
import app.core.common.util.UserManager;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.OrderChapterPriceLadderData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.RewardResult;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.ui.contract.BasePayContract;
import com.ixneren.reader.ui.dialog.RechargeDialog;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.utils.Protect;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic over the view type so subclasses with richer pay views can reuse the price and order
 * flows; bookApi is public so subclasses call it directly.
 */
public class BasePayPresenter<T extends BasePayContract.View> extends RxPresenter<T> implements BasePayContract.Presenter<T> {
    public BookApi bookApi;

    @Inject
    public BasePayPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * For productTypeId 0 or below the result holds at most the single-book price. For 1 it holds
     * the subscription price, then an estimate tier, then any batch tiers, in that order. Tips are
     * copied whenever the ladder data is present.
     */
    @Override
    public void getPriceLadder(int productTypeId, String... params) {
        Observable<PriceLadderData> observable;
        if (productTypeId > 1) {
            observable = bookApi.getPriceLadder(productTypeId);
        } else {
            // params are passed unchanged to the chapter price ladder call, so their meaning and
            // order are set by that API.
            observable = bookApi.getOrderChapterPriceLadder(params).map(new Function<OrderChapterPriceLadderData, PriceLadderData>() {
                @Override
                public PriceLadderData apply(OrderChapterPriceLadderData data) throws Exception {
                    PriceLadderData priceLadderData = new PriceLadderData();
                    priceLadderData.status = data.status;
                    priceLadderData.data = new ArrayList<>();
                    if (data.data != null) {
                        if (productTypeId == 0) {//单本购买
                            PriceLadder priceLadder = data.data.singleBookPrice;
                            if (priceLadder != null) {
                                priceLadderData.data.add(priceLadder);
                            }
                        } else {
                            // Both the subscription tier and the estimate tier get status 1 here,
                            // while the batch tiers keep the status the server sent.
                            PriceLadder subPrice = data.data.subPrice;
                            if (subPrice != null) {
                                subPrice.status = 1;
                                priceLadderData.data.add(subPrice);
                            }
                            if (data.data.estimate != null) {
                                // The estimate tier is built from flat estimate fields rather than
                                // taken as a PriceLadder.
                                PriceLadder priceLadder = new PriceLadder();
                                priceLadder.price = data.data.estimate.estimatePrice;
                                priceLadder.originalPrice = data.data.estimate.estimateOrgPrice;
                                priceLadder.productTypeId = data.data.estimate.estimateProductTypeId;
                                priceLadder.productId = data.data.estimate.estimateProductId;
                                priceLadder.amount = data.data.estimate.estimateCount;
                                // The tier label is built from the amount, e.g. estimateCount 10
                                // gives "后10章".
                                priceLadder.name = "后" + priceLadder.amount + "章";
                                priceLadder.status = 1;
                                priceLadderData.data.add(priceLadder);
                            }
                            if (data.data.subBatchPrices != null) {
                                priceLadderData.data.addAll(data.data.subBatchPrices);
                            }
                        }
                        priceLadderData.tips = data.data.tips;
                    }
                    return priceLadderData;
                }
            });
        }
        addSubscrebe(RxUtils.subscribe(observable, new SampleProgressObserver<PriceLadderData>(mView) {
            @Override
            public void onNext(@NonNull PriceLadderData result) {
                // The mapped result always has a non-null list, so the error branch is reached
                // only on the direct productTypeId > 1 path when the server sends no list.
                if (result != null && result.data != null) {
                    mView.showPriceLadder(result);
                } else {
                    mView.showError(new IllegalStateException("data.data is null"));
                    // Clears the video flag so a later order is not sent with the incentive fields
                    // after the tier load failed.
                    PreferenceHelper.getInstance().put("LOOK_VEDIO_TYPE", 0);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // The base handler still reports the error; the flag is reset on top of that.
                PreferenceHelper.getInstance().put("LOOK_VEDIO_TYPE", 0);
            }
        }));
    }

    /**
     * On the 999 path params are positional: bookId, chapterId, count, productCount, setAutoSub,
     * useCoupon. Only as many are sent as are passed, e.g. two params send just bookId and
     * chapterId. Other pay types read only the first two.
     */
    @Override
    public void order(final int payType, final int productTypeId, final int productId, String... params) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        Observable<OrderInfoResult> observable;
        if (payType == 999) {
            map.put("productTypeId", productTypeId + "");
            map.put("productId", productId + "");
            if (params.length >= 1) {
                map.put("bookId", params[0] + "");
            }
            if (params.length >= 2) {
                map.put("chapterId", params[1] + "");
            }
            if (params.length >= 3) {
                map.put("count", params[2] + "");
            }
            if (params.length >= 4) {
                map.put("productCount", params[3] + "");
            }
            if (params.length >= 5) {
                map.put("setAutoSub", params[4] + "");
            }
            map.put("subEvent", "0");
            if (params.length >= 6) {
                map.put("useCoupon", params[5] + "");
            }
            // A non-zero flag marks the order as tied to the video incentive. In that case
            // inspireEvent, timestamp and uid are added before sign, so the signature from
            // Protect.encodeMap covers them and every earlier entry, but not itself.
            int recordLookVidoType = PreferenceHelper.getInstance().getInt("LOOK_VEDIO_TYPE", 0);
            if (recordLookVidoType != 0) {
                map.put("inspireEvent", "4");
                map.put("timestamp", System.currentTimeMillis() + "");
                map.put("uid", UserManager.getInstance().getUid() + "");
                map.put("sign", Protect.encodeMap(ReaderApplication.getInstance(), map));
                // Reset right after signing so only one order uses the flag.
                PreferenceHelper.getInstance().put("LOOK_VEDIO_TYPE", 0);
            }
            observable = bookApi.consumeByKB(map);
        } else {
            // Other pay types go through the order endpoint with payType included, and nothing is
            // signed.
            map.put("productTypeId", productTypeId + "");
            map.put("productId", productId + "");
            map.put("payType", payType + "");
            if (params.length >= 1) {
                map.put("bookId", params[0]);
            }
            if (params.length >= 2) {
                map.put("chapterId", params[1]);
            }
            observable = bookApi.order(map);
        }
        // Stored before the request runs, so PAY_TYPE holds the last attempted pay type whether or
        // not the order succeeds.
        PreferenceHelper.getInstance().put("PAY_TYPE", payType);
        addSubscrebe(RxUtils.subscribe(observable, new SampleProgressObserver<OrderInfoResult>(mView) {
            @Override
            public void onNext(@NonNull OrderInfoResult data) {
                // The observer reads the same map that was sent, so it can tell which optional
                // fields the request carried.
                if (payType == 999 && TextUtils.isEmpty(map.get("inspireEvent"))) {//if inspireEvent is null ,mean the request is buy some books,and not buy for look vedio
                    EventBus.getDefault().post(new OCPAStatisticsEvent(3));
                }
                // Both keys are present only on the 999 path with at least six params. The other
                // branch never sets useCoupon, so nothing is saved there.
                String useCoupon = map.get("useCoupon");
                String bookId = map.get("bookId");
                if (useCoupon != null && bookId != null) {//save whether the coupon was used for the book
                    PreferenceHelper.getInstance().put(Constant.BOOK_USE_COUPON_KEY + bookId, useCoupon);
                }
                if (data.data != null && data.data.recommendTicketCount != null) {//keep the recommend ticket count up to date
                    RewardResult.getInstance().setRecommendTicketCount(data.data.recommendTicketCount);
                }
                // The view gets the result for both paths, after the local bookkeeping above.
                mView.showThirdPayView(data);
            }

            @Override
            public void onError(ApiException e) {
                // For error code 1508 on the 999 path, a RechargeDialog is shown when a fragment
                // manager can be found. Otherwise the display message is replaced with a prompt to
                // pick another payment method.
                if (payType == 999 && e.getCode() == 1508) {
                    if (mView != null) {
                        FragmentManager fragmentManager = null;
                        // Fragments use their child manager and RxAppCompatActivity uses its
                        // support manager. Any other view type gets no manager and falls back to
                        // the message.
                        if (mView instanceof BaseFragment) {
                            fragmentManager = ((BaseFragment) mView).getChildFragmentManager();
                        } else if (mView instanceof RxAppCompatActivity) {
                            fragmentManager = ((RxAppCompatActivity) mView).getSupportFragmentManager();
                        }
                        if (fragmentManager == null) {
                            e.setDisplayMessage("账户余额不足,请选择其他支付方式");
                        } else {
                            RechargeDialog.newInstance().show(fragmentManager, "recharge");
                        }
                    } else {
                        e.setDisplayMessage("账户余额不足,请选择其他支付方式");
                    }
                }
                // Runs in every case, including after the dialog is shown, so the base observer
                // still handles the error.
                super.onError(e);
            }
        }));
    }
}
