/*
 * Serializer that can also overwrite an existing target from another instance.
 */
package app.bundle.serializer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface MergeableSerializer<T> extends ValueSerializer<T> {
    void copyFrom(@NonNull T target, @Nullable T input);
}
