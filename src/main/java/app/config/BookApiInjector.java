/*
 * Dagger members injector that fills the bookApi field of a LifecycleTracker from a Provider.
 * create wraps the provider, and each injectMembers call asks the provider again through get.
 */
package app.config;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookApiInjector implements MembersInjector<LifecycleTracker> {
    public final Provider<BookApi> bookApiProvider;

    public BookApiInjector(Provider<BookApi> bookApiProvider) {
        this.bookApiProvider = bookApiProvider;
    }

    @Override
    public void injectMembers(LifecycleTracker instance) {
        // A null target fails at once with a NullPointerException rather than leaving the field
        // unset.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.bookApi = this.bookApiProvider.get();
        }
    }

    public static MembersInjector<LifecycleTracker> create(Provider<BookApi> bookApiProvider) {
        return new BookApiInjector(bookApiProvider);
    }
}
