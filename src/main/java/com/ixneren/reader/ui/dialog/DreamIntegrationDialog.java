package com.ixneren.reader.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookDetailResult;

import java.util.List;

/**
 * The dream gifts of a book, one shown at a time from the position the user tapped; the action
 * button hands on to the callback (the reward screens).
 */
public class DreamIntegrationDialog extends Dialog {

    public interface CallBack {
        void onHelp();
    }

    public List<BookDetailResult.GiftListsBean> mGifts;
    public int mPosition;
    public CallBack mCallBack;

    public DreamIntegrationDialog(Context context, List<BookDetailResult.GiftListsBean> gifts) {
        super(context);
        mGifts = gifts;
        setContentView(R.layout.dialog_dream_integration);
        findViewById(R.id.tv_dream_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onHelp();
                }
            }
        });
        showGift();
    }

    public void setPosition(int position) {
        mPosition = position;
        showGift();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    private void showGift() {
        TextView info = (TextView) findViewById(R.id.tv_dream_info);
        if (mGifts == null || mGifts.isEmpty()) {
            info.setText("");
            return;
        }
        BookDetailResult.GiftListsBean gift = mGifts.get(Math.max(0, Math.min(mPosition, mGifts.size() - 1)));
        info.setText(gift.redeemName + "\n" + gift.detail + "\n已兑换 " + gift.redeemValue);
    }
}
