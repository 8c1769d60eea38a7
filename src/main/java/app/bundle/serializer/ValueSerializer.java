package app.bundle.serializer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Writes values of one kind into a Bundle under a key and reads them back. data is the object the
 * value belongs to; the path says where the value sits in that object; objectsOutput collects
 * the objects met, with their paths.
 */
public interface ValueSerializer<T> {
    boolean serialize(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull T value, @NonNull Object data,
                      @NonNull KeyPath path, @NonNull Map<Object, List<Pair<Object, KeyPath>>> objectsOutput) throws Exception;

    @Nullable
    T deserialize(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Object data,
                  @NonNull KeyPath path, @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> objectsOutput) throws Exception;

    boolean deserializeInto(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Object data, @NonNull T target,
                            @NonNull KeyPath path, @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> objectsOutput) throws Exception;
}
