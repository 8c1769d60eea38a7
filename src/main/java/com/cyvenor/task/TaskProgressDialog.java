/*
 * Progress dialog used as a ProgressIndicator: it stores a total weight set by callers and treats
 * hide as dismiss.
 */
package com.cyvenor.task;

import android.app.ProgressDialog;
import android.content.Context;

import app.task.async.ProgressIndicator;

public class TaskProgressDialog extends ProgressDialog implements ProgressIndicator {
    public int mTotalWeight;

    public TaskProgressDialog(Context context) {
        super(context);
    }

    @Override
    public int getTotalWeight() {
        return mTotalWeight;
    }

    @Override
    public void setTotalWeight(int value) {
        mTotalWeight = value;
    }

    @Override
    public void hide() {
        // Dismissing, rather than the dialog's own hide, removes the dialog from the window.
        this.dismiss();
    }
}
