package com.ixneren.reader.network.download;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import e.a.z;
import io.reactivex.Observable;
import io.reactivex.Observer;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets a Retrofit method return e.a.z (the Observable type under its obfuscated name, a subclass
 * here): the call is adapted as an Observable by the next adapter factory, and that Observable is
 * handed back as a z.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {

    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != z.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type inner = getParameterUpperBound(0, (ParameterizedType) returnType);
        Type observableType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{inner};
            }

            @Override
            public Type getRawType() {
                return Observable.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<Object>> delegate =
                (CallAdapter<Object, Observable<Object>>) retrofit.nextCallAdapter(this, observableType, annotations);
        return new CallAdapter<Object, z<Object>>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public z<Object> adapt(Call<Object> call) {
                Observable<Object> source = delegate.adapt(call);
                return new z<Object>() {
                    @Override
                    protected void subscribeActual(Observer<? super Object> observer) {
                        source.subscribe(observer);
                    }
                };
            }
        };
    }
}
