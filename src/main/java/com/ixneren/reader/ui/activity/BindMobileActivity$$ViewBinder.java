/*
 * Connects BindMobileActivity's view fields to the views in its layout, and disconnects them
 * again. bind looks up each view by resource id in source, casts it to the field's declared type
 * and assigns it; unbind sets the same seven fields back to null.
 */
package com.ixneren.reader.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails when the id is missing from source, and castView fails when the
		// view is not of the field's type; the quoted field name appears in those error messages.
		target.mTvBindPhoneUserMobile = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_bind_phone_user_mobile, "field 'mTvBindPhoneUserMobile'"), R.id.tv_bind_phone_user_mobile, "field 'mTvBindPhoneUserMobile'");
		target.mBtnGetCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode'"), R.id.btn_get_code, "field 'mBtnGetCode'");
		target.mTvBindPhoneCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_bind_phone_code, "field 'mTvBindPhoneCode'"), R.id.tv_bind_phone_code, "field 'mTvBindPhoneCode'");
		target.mBtnBindMobileCommit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_bind_mobile_commit, "field 'mBtnBindMobileCommit'"), R.id.btn_bind_mobile_commit, "field 'mBtnBindMobileCommit'");
		target.mLlUnbindMobile = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_unbind_mobile, "field 'mLlUnbindMobile'"), R.id.ll_unbind_mobile, "field 'mLlUnbindMobile'");
		target.mTvUserMobileNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_mobile_num, "field 'mTvUserMobileNum'"), R.id.tv_user_mobile_num, "field 'mTvUserMobileNum'");
		// The view with id ll_bind_mobile is stored in mFlBindMobile as a LinearLayout, which
		// matches the field's declared type in the activity.
		target.mFlBindMobile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bind_mobile, "field 'mFlBindMobile'"), R.id.ll_bind_mobile, "field 'mFlBindMobile'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields drops the activity's references to its views once the binding is no
		// longer used.
		target.mTvBindPhoneUserMobile = null;
		target.mBtnGetCode = null;
		target.mTvBindPhoneCode = null;
		target.mBtnBindMobileCommit = null;
		target.mLlUnbindMobile = null;
		target.mTvUserMobileNum = null;
		target.mFlBindMobile = null;
	}
}
