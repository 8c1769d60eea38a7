/*
 * Dagger factory for DiscoverForumPresenter. Each get() builds a new presenter from the provider's
 * BookApi and then runs the members injector on it. create() is the static entry point that wires
 * in both dependencies.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverForumPresenter_Factory implements Factory<DiscoverForumPresenter> {
  public final MembersInjector<DiscoverForumPresenter> membersInjector;

  public final Provider<BookApi> bookApiProvider;

  public DiscoverForumPresenter_Factory(
      MembersInjector<DiscoverForumPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    this.membersInjector = membersInjector;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public DiscoverForumPresenter get() {
    DiscoverForumPresenter presenter = new DiscoverForumPresenter(bookApiProvider.get());
    // Runs after the constructor, so any injected members are set on a presenter whose constructor
    // has already stored mBookApi.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<DiscoverForumPresenter> create(
      MembersInjector<DiscoverForumPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new DiscoverForumPresenter_Factory(membersInjector, bookApiProvider);
  }
}
