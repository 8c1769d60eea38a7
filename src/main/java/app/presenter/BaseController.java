/*
 * Abstract base for controllers that supplies a new DefaultSerializer through SerializerProvider;
 * the no-argument constructor and release() do nothing and are left for subclasses.
 */
package app.presenter;

import android.support.annotation.NonNull;

import app.base.core.serializer.DefaultSerializer;
import app.base.core.serializer.Serializer;
import app.base.core.serializer.SerializerProvider;

public abstract class BaseController implements SerializerProvider {

    public BaseController() {

    }

    @Override
    @NonNull
    public Serializer createSerializer() {
        return new DefaultSerializer();
    }


    public void release() {

    }
}
