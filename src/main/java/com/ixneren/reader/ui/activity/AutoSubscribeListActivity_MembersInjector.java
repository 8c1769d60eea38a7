/*
 * Fills the injectable fields of AutoSubscribeListActivity. The inherited BaseRVActivity fields
 * are filled through supertypeInjector, then mPresenter is filled from mPresenterProvider.
 * Instances are built by the static create factory.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.ui.presenter.AutoSubscribeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoSubscribeListActivity_MembersInjector implements MembersInjector<AutoSubscribeListActivity> {
	public final MembersInjector<BaseRVActivity<AutoSubscribeListResult.DataBean>> supertypeInjector;
	public final Provider<AutoSubscribeListPresenter> mPresenterProvider;

	public AutoSubscribeListActivity_MembersInjector(
			MembersInjector<BaseRVActivity<AutoSubscribeListResult.DataBean>> supertypeInjector, Provider<AutoSubscribeListPresenter> mPresenterProvider) {
		this.supertypeInjector = supertypeInjector;
		this.mPresenterProvider = mPresenterProvider;
	}

	@Override
	public void injectMembers(AutoSubscribeListActivity instance) {
		// A null activity is rejected with NullPointerException before any field is touched.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Base-class fields are filled first, then the presenter is taken from its provider, which
		// may return a new or a shared instance depending on how it is bound.
		supertypeInjector.injectMembers(instance);
		instance.mPresenter = mPresenterProvider.get();
	}

	public static MembersInjector<AutoSubscribeListActivity> create(
			MembersInjector<BaseRVActivity<AutoSubscribeListResult.DataBean>> supertypeInjector, Provider<AutoSubscribeListPresenter> mPresenterProvider) {
		return new AutoSubscribeListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
	}
}
