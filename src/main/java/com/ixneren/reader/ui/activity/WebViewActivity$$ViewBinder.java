/*
 * Butter Knife view binder for WebViewActivity. bind looks up the required webview and
 * swiperefreshlayout views in the source, casts them and stores them in the activity's fields, so
 * those fields are usable only after bind runs.
 */
package com.ixneren.reader.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.CustomWebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.webView = (CustomWebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'"), R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the activity's view references, so any code that touches them
        // afterwards must check for null.
        target.webView = null;
        target.mSwipeRefreshLayout = null;
    }
}
