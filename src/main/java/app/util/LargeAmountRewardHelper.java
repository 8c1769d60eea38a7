package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.LargeAmountRewardNoticeData;

/**
 * The notice of a large reward: "title：nickname" and the description, shown in the screen's
 * notice slot (a ViewStub) for displaySeconds seconds.
 */
public class LargeAmountRewardHelper {

    public static LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean getDisplayBean(
            Context context, LargeAmountRewardNoticeData.RewardNotice.PropertyBean properties) {
        return properties == null ? null : properties.display;
    }

    public static void showReward(LargeAmountRewardNoticeData.RewardNotice notice, Context context, ViewStub stub, Context activity) {
        show(notice, context, stub);
    }

    public static void showNotice(LargeAmountRewardNoticeData.RewardNotice notice, Context context, ViewStub stub, Context activity) {
        show(notice, context, stub);
    }

    private static void show(LargeAmountRewardNoticeData.RewardNotice notice, Context context, ViewStub stub) {
        if (notice == null || stub == null) {
            return;
        }
        LargeAmountRewardNoticeData.RewardNotice.PropertyBean.DisplayBean display = getDisplayBean(context, notice.properties);
        if (display == null) {
            return;
        }
        View view;
        if (stub.getParent() != null) {
            stub.setLayoutResource(R.layout.layout_large_amount_reward);
            stub.setInflatedId(R.id.ll_large_amount_reward);
            view = stub.inflate();
        } else {
            view = ((View) stub.getTag() != null) ? (View) stub.getTag() : null;
        }
        if (view == null) {
            return;
        }
        stub.setTag(view);
        String title = display.userTitle == null ? "" : display.userTitle + "：";
        String text = title + (notice.properties.nickName == null ? "" : notice.properties.nickName)
                + (display.contentDesc == null ? "" : "\n" + display.contentDesc);
        ((TextView) view.findViewById(R.id.tv_large_amount_reward)).setText(text);
        view.setVisibility(View.VISIBLE);
        final View shown = view;
        Object pending = view.getTag(R.id.ll_large_amount_reward);
        if (pending instanceof Runnable) {
            view.removeCallbacks((Runnable) pending);
        }
        Runnable hide = () -> shown.setVisibility(View.GONE);
        view.setTag(R.id.ll_large_amount_reward, hide);
        view.postDelayed(hide, Math.max(1, display.displaySeconds) * 1000L);
    }
}
