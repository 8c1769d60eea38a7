package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;

/**
 * A page in its plain form: it shows its title and the arguments it was made with.
 */
public abstract class PlainPageFragment extends BaseFragment {

    /** The title the page shows above its arguments. */
    protected abstract String pageTitle();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_plain_page;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        StringBuilder info = new StringBuilder(pageTitle());
        Bundle args = getArguments();
        if (args != null) {
            for (String key : args.keySet()) {
                info.append('\n').append(key).append(": ").append(args.get(key));
            }
        }
        ((TextView) getView().findViewById(R.id.tv_page_info)).setText(info);
    }
}
