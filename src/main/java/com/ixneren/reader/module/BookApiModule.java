package com.ixneren.reader.module;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.api.support.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

/**
 * Provides the HTTP client (with the app's request headers) and the BookApi built on it, which
 * every presenter takes in its @Inject constructor.
 */
@Module
public class BookApiModule {

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

    @Provides
    @Singleton
    public BookApi provideBookService(OkHttpClient okHttpClient) {
        return BookApi.getInstance(okHttpClient);
    }
}
