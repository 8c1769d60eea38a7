package app.base.core.serializer;

import android.support.annotation.NonNull;

public interface SerializerProvider {
    @NonNull
    Serializer createSerializer();
}
