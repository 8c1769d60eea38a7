/*
 * Converts arrays, given as a Class or a GenericArrayType, to a Bundle[] holding one nested Bundle
 * per element, encoded through BundleValueCodec. Reading is split: deserialize only allocates an
 * array of the stored length, and deserializeInto then fills it slot by slot, rebuilding the same
 * key-plus-index KeyPath that serialize used. copyFrom copies the elements of one array into
 * another.
 */
package app.bundle.serializer;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;
import java.util.Map;

public class ObjectArraySerializer implements MergeableSerializer<Object> {
    /**
     * Shared instance; the class keeps no fields, so one object serves every call.
     */
    public static final ObjectArraySerializer INSTANCE = new ObjectArraySerializer();

    @Override
    public void copyFrom(@NonNull Object target, @Nullable Object input) {
        // A null input leaves target untouched, unlike CollectionSerializer, which clears its
        // target first.
        if (input == null) {
            return;
        }
        // Copies Array.getLength(input) slots starting at 0; arraycopy throws if target is shorter
        // or its component type is incompatible.
        System.arraycopy(input, 0, target, 0, Array.getLength(input));
    }

    @Override
    public boolean serialize(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Object value, @NonNull Object data, @NonNull KeyPath arraySerializationPath, @NonNull Map<Object, List<Pair<Object, KeyPath>>> objectsOutput) throws Exception {
        final int valueLength = Array.getLength(value);
        Bundle[] bundles = new Bundle[valueLength];
        // A zero-length array skips element encoding and stores an empty Bundle[].
        if (valueLength > 0) {
            Type componentType = type instanceof Class ? ((Class<?>) type).getComponentType() : ((GenericArrayType) type).getGenericComponentType();
            for (int i = 0; i < valueLength; i++) {
                bundles[i] = new Bundle();
                if (!BundleValueCodec.serialize(bundles[i], key, componentType, Array.get(value, i), data, new KeyPath(arraySerializationPath).appendKey(key).appendIndex(i), objectsOutput)) {
                    // A failing element aborts before putParcelableArray, so nothing is stored
                    // under key.
                    return false;
                }
            }
        }

        bundle.putParcelableArray(key, bundles);

        return true;
    }

    @Override
    @Nullable
    public Object deserialize(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Object data, @NonNull KeyPath arraySerializationPath, @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> objectsOutput) throws Exception {
        Parcelable[] parcelables = bundle.getParcelableArray(key);
        Object result;
        if (type instanceof Class) {
            Class<?> componentType = ((Class<?>) type).getComponentType();
            // For int[].class the component is int.class, giving a primitive array that Array.set
            // later fills by unboxing.
            result = Array.newInstance(componentType, parcelables.length);
        } else {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            Class<?> componentRawType = null;
            // Picks a raw class for Array.newInstance: List<String>[] gives List, ? extends Foo
            // gives Foo, and a nested generic array such as List<String>[][] gives Object[]. A
            // type variable T reaches the final else and returns null.
            if (componentType instanceof Class) {
                componentRawType = (Class<?>) componentType;
            } else if (componentType instanceof ParameterizedType) {
                componentRawType = (Class<?>) ((ParameterizedType) componentType).getRawType();
            } else if (componentType instanceof WildcardType) {
                componentRawType = (Class<?>) ((WildcardType) componentType).getUpperBounds()[0];
            } else if (componentType instanceof GenericArrayType) {
                componentRawType = Object[].class;
            } else {
                return null;
            }

            result = Array.newInstance(componentRawType, parcelables.length);
        }

        return result;
    }

    @Override
    public boolean deserializeInto(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Object data, @NonNull Object targetArrayObject, @NonNull KeyPath arraySerializationPath, @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> objectsOutput) throws Exception {
        Parcelable[] parcelables = bundle.getParcelableArray(key);

        final Type componentType = type instanceof Class ? ((Class<?>) type).getComponentType() : ((GenericArrayType) type).getGenericComponentType();
        // Slot i is decoded from parcelables[i] with the path key plus index i, the same path
        // serialize built, so objectsOutput entries line up.
        for (int i = 0, len = parcelables.length; i < len; i++) {
            Object parsedValue = BundleValueCodec.deserialize(
                (Bundle) parcelables[i],
                key,
                componentType,
                data,
                new KeyPath(arraySerializationPath).appendKey(key).appendIndex(i),
                objectsOutput
            );
            Array.set(targetArrayObject, i, parsedValue);
        }

        return true;
    }
}
