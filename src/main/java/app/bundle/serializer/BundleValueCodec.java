package app.bundle.serializer;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Saves one value into a Bundle by its type and reads it back: Bundle's own kinds (primitives,
 * strings, Bundles, Parcelables, primitive and string arrays) directly, enums, collections and
 * arrays of objects through their serializers, anything else Serializable as such.
 */
final class BundleValueCodec {
    private static final EnumSerializer ENUMS = new EnumSerializer();
    private static final CollectionSerializer COLLECTIONS = new CollectionSerializer();

    private BundleValueCodec() {
    }

    static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Object[].class;
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    static boolean serialize(Bundle bundle, String key, Type type, Object value, Object data, KeyPath path,
                             Map<Object, List<Pair<Object, KeyPath>>> objectsOutput) throws Exception {
        if (value == null) {
            return true;
        }
        if (value instanceof String) bundle.putString(key, (String) value);
        else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
        else if (value instanceof Long) bundle.putLong(key, (Long) value);
        else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
        else if (value instanceof Double) bundle.putDouble(key, (Double) value);
        else if (value instanceof Float) bundle.putFloat(key, (Float) value);
        else if (value instanceof Short) bundle.putShort(key, (Short) value);
        else if (value instanceof Byte) bundle.putByte(key, (Byte) value);
        else if (value instanceof Character) bundle.putChar(key, (Character) value);
        else if (value instanceof CharSequence) bundle.putCharSequence(key, (CharSequence) value);
        else if (value instanceof Bundle) bundle.putBundle(key, (Bundle) value);
        else if (value instanceof Parcelable) bundle.putParcelable(key, (Parcelable) value);
        else if (value instanceof int[]) bundle.putIntArray(key, (int[]) value);
        else if (value instanceof long[]) bundle.putLongArray(key, (long[]) value);
        else if (value instanceof boolean[]) bundle.putBooleanArray(key, (boolean[]) value);
        else if (value instanceof double[]) bundle.putDoubleArray(key, (double[]) value);
        else if (value instanceof float[]) bundle.putFloatArray(key, (float[]) value);
        else if (value instanceof byte[]) bundle.putByteArray(key, (byte[]) value);
        else if (value instanceof char[]) bundle.putCharArray(key, (char[]) value);
        else if (value instanceof String[]) bundle.putStringArray(key, (String[]) value);
        else {
            remember(value, data, path, objectsOutput);
            if (value instanceof Enum) {
                return ENUMS.serialize(bundle, key, type, (Enum) value, data, path, objectsOutput);
            }
            if (value instanceof Collection && type instanceof ParameterizedType) {
                return COLLECTIONS.serialize(bundle, key, type, (Collection) value, data, path, objectsOutput);
            }
            if (type instanceof GenericArrayType) {
                return ObjectArraySerializer.INSTANCE.serialize(bundle, key, type, value, data, path, objectsOutput);
            }
            if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
                return true;
            }
            return false;
        }
        return true;
    }

    private static void remember(Object value, Object data, KeyPath path, Map<Object, List<Pair<Object, KeyPath>>> objectsOutput) {
        List<Pair<Object, KeyPath>> seen = objectsOutput.get(value);
        if (seen == null) {
            seen = new ArrayList<>();
            objectsOutput.put(value, seen);
        }
        seen.add(Pair.create(data, path));
    }

    @SuppressWarnings("unchecked")
    static Object deserialize(Bundle bundle, String key, Type type, Object data, KeyPath path,
                              Map<KeyPath, List<Pair<KeyPath, Object>>> objectsOutput) throws Exception {
        if (!bundle.containsKey(key)) {
            return null;
        }
        Class<?> raw = rawClass(type);
        Object value;
        if (raw.isEnum()) {
            value = ENUMS.deserialize(bundle, key, raw, data, path, objectsOutput);
        } else if (Collection.class.isAssignableFrom(raw) && type instanceof ParameterizedType
                && bundle.get(key) instanceof ArrayList) {
            Collection collection = COLLECTIONS.deserialize(bundle, key, type, data, path, objectsOutput);
            if (collection != null) {
                COLLECTIONS.deserializeInto(bundle, key, type, data, collection, path, objectsOutput);
            }
            value = collection;
        } else if (bundle.get(key) instanceof Parcelable[] && (type instanceof GenericArrayType
                || (raw.isArray() && !Parcelable.class.isAssignableFrom(raw.getComponentType())))) {
            value = ObjectArraySerializer.INSTANCE.deserialize(bundle, key, type, data, path, objectsOutput);
            if (value != null) {
                ObjectArraySerializer.INSTANCE.deserializeInto(bundle, key, type, data, value, path, objectsOutput);
            }
        } else {
            value = bundle.get(key);
        }
        if (value != null) {
            List<Pair<KeyPath, Object>> seen = objectsOutput.get(path);
            if (seen == null) {
                seen = new ArrayList<>();
                objectsOutput.put(path, seen);
            }
            seen.add(Pair.create(path, value));
        }
        return value;
    }
}
