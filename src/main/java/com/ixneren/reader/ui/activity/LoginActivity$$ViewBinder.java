/*
 * Wires the login screen's widgets to a LoginActivity instance and later releases them. bind looks
 * up each view in the source by resource id. Where the field's declared type is narrower than
 * View, it casts the view to that type, then stores it on the target. Two of the views also get
 * click handlers that call back into the activity. unbind nulls every field that bind set, so the
 * two methods must stay in step with the @Bind fields of LoginActivity.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView raises an error naming the given description if the layout lacks the id, so
     * every id listed here must exist in the inflated layout before binding. Fields typed as plain
     * View take the lookup result directly. Narrower fields go through castView, which reports the
     * same description if the view has another type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.iv_qq_login = finder.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login'");
        target.cl_user_edit = finder.castView(finder.findRequiredView(source, R.id.cl_user_edit, "field 'cl_user_edit'"), R.id.cl_user_edit, "field 'cl_user_edit'");
        target.ll_mgtv_login = finder.castView(finder.findRequiredView(source, R.id.ll_mgtv_login, "field 'll_mgtv_login'"), R.id.ll_mgtv_login, "field 'll_mgtv_login'");
        target.tv_mgtv_login = finder.findRequiredView(source, R.id.tv_mgtv_login, "field 'tv_mgtv_login'");
        target.iv_weixin_login = finder.findRequiredView(source, R.id.iv_weixin_login, "field 'iv_weixin_login'");
        target.iv_more_login = finder.findRequiredView(source, R.id.iv_more_login, "field 'iv_more_login'");
        target.mIvSinaLogin = finder.findRequiredView(source, R.id.iv_sina_login, "field 'mIvSinaLogin'");
        target.iv_acount_login = finder.castView(finder.findRequiredView(source, R.id.iv_acount_login, "field 'iv_acount_login'"), R.id.iv_acount_login, "field 'iv_acount_login'");
        target.tv_login_title = finder.castView(finder.findRequiredView(source, R.id.tv_login_title, "field 'tv_login_title'"), R.id.tv_login_title, "field 'tv_login_title'");
        // The view local is reused so one lookup serves both the iv_back field and its click
        // listener. The description names both because a missing view breaks both.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'close'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so close runs once
        // per burst of taps on the back icon.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.close();
            }
        });
        target.tv_change_quick_login = finder.castView(finder.findRequiredView(source, R.id.tv_change_quick_login, "field 'tv_change_quick_login'"), R.id.tv_change_quick_login, "field 'tv_change_quick_login'");
        target.tv_login = finder.castView(finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'"), R.id.tv_login, "field 'tv_login'");
        target.et_user_name = finder.castView(finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'"), R.id.et_user_name, "field 'et_user_name'");
        target.et_user_pswd = finder.castView(finder.findRequiredView(source, R.id.et_user_pswd, "field 'et_user_pswd'"), R.id.et_user_pswd, "field 'et_user_pswd'");
        target.mCbAgreement = finder.castView(finder.findRequiredView(source, R.id.cb_user_agreement, "field 'mCbAgreement'"), R.id.cb_user_agreement, "field 'mCbAgreement'");
        target.mTvAgreement = finder.castView(finder.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvAgreement'"), R.id.tv_user_agreement, "field 'mTvAgreement'");
        target.rg_login = finder.castView(finder.findRequiredView(source, R.id.rg_login, "field 'rg_login'"), R.id.rg_login, "field 'rg_login'");
        // Same pattern as iv_back: one lookup feeds the iv_acount_delete field and a debounced
        // listener that calls clearName to empty the user-name field.
        view = finder.findRequiredView(source, R.id.iv_acount_delete, "field 'iv_acount_delete' and method 'clearName'");
        target.iv_acount_delete = finder.castView(view, R.id.iv_acount_delete, "field 'iv_acount_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.clearName();
            }
        });
        target.tv_get_code = finder.castView(finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code'"), R.id.tv_get_code, "field 'tv_get_code'");
        target.mVLoginHuaWei = finder.findRequiredView(source, R.id.iv_huawei_login, "field 'mVLoginHuaWei'");
    }

    /**
     * Clears the same fields bind assigned, in the same order. A field added to bind without a
     * matching line here would keep its view referenced after unbinding.
     */
    @Override public void unbind(T target) {
        target.iv_qq_login = null;
        target.cl_user_edit = null;
        target.ll_mgtv_login = null;
        target.tv_mgtv_login = null;
        target.iv_weixin_login = null;
        target.iv_more_login = null;
        target.mIvSinaLogin = null;
        target.iv_acount_login = null;
        target.tv_login_title = null;
        target.iv_back = null;
        target.tv_change_quick_login = null;
        target.tv_login = null;
        target.et_user_name = null;
        target.et_user_pswd = null;
        target.mCbAgreement = null;
        target.mTvAgreement = null;
        target.rg_login = null;
        target.iv_acount_delete = null;
        target.tv_get_code = null;
        target.mVLoginHuaWei = null;
    }
}
