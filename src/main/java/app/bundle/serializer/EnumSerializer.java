/*
 * Stores an enum as its constant name under key and reads it back by name against the declared
 * enum class.
 */
package app.bundle.serializer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class EnumSerializer implements ValueSerializer<Enum> {
    @Override
    public boolean serialize(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Enum value, @NonNull Object data, @NonNull KeyPath currentPath, @NonNull Map<Object, List<Pair<Object, KeyPath>>> objectsOutput) throws Exception {
        bundle.putString(key, value.name());
        return true;
    }

    @Override
    @Nullable
    public Enum deserialize(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Object data, @NonNull KeyPath currentPath, @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> objectsOutput) throws Exception {
        String name = bundle.getString(key);
        // Enum.valueOf throws IllegalArgumentException when the stored name matches no constant,
        // e.g. after a rename; type must be the enum Class itself.
        return Enum.valueOf((Class) type, name);
    }

    @Override
    public boolean deserializeInto(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Object data, @NonNull Enum target, @NonNull KeyPath currentPath, @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> objectsOutput) throws Exception {
        // Leaves target unchanged and reports success; the value comes wholly from deserialize.
        return true;
    }
}
