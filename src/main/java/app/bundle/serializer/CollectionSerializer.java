/*
 * Converts typed collections to and from a Bundle, choosing a path by the collection's first
 * generic type argument. Element types that TypeUtil maps to a ListType go through a Bundle list
 * putter found by reflection. Other elements are each written to their own Bundle via
 * BundleValueCodec, with a KeyPath of collection path, key and index. Reading takes two steps:
 * deserialize builds an empty collection of the recorded class, then deserializeInto adds the
 * stored elements using the same type the writer used.
 */
package app.bundle.serializer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.rallerel.imgo.sr.TypeUtil;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class CollectionSerializer implements MergeableSerializer<Collection> {
    @Override
    public boolean serialize(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Collection value, @NonNull Object data, @NonNull KeyPath collectionPath, @NonNull Map<Object, List<Pair<Object, KeyPath>>> objectsOutput) throws Exception {
        // The type must be a ParameterizedType such as List<Foo>, and only argument [0] is read; a
        // raw Collection type fails this cast.
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Class<?> rawType = (Class<?>) parameterizedType.getRawType();
        Type valueType = parameterizedType.getActualTypeArguments()[0];
        Class<?> valueRawType;
        if (valueType instanceof Class) {
            valueRawType = (Class<?>) valueType;

            final TypeUtil.ListType listType = TypeUtil.getListType(valueRawType);
            if (listType != null) {
                // Finds the Bundle method named by listType.putMethod that takes (String,
                // ArrayList); getMethod throws NoSuchMethodException if there is none.
                final Method bundlePutterMethod = Bundle.class.getMethod(listType.putMethod, String.class, ArrayList.class);
                // An ArrayList-typed field is passed as is and writes no class entry, which is why
                // deserialize builds a plain ArrayList when that entry is missing. Other kinds,
                // e.g. a LinkedList, are copied because the putter accepts only ArrayList.
                if (ArrayList.class.isAssignableFrom(rawType)) {
                    bundlePutterMethod.invoke(bundle, key, value);
                } else {
                    ArrayList copy = new ArrayList();
                    copy.addAll(value);
                    bundlePutterMethod.invoke(bundle, key, copy);
                    // Remember the concrete collection class so it can be recreated on read.
                    bundle.putString(key + ":class", value.getClass().getName());
                }

                return true;
            }

            // The list and class name are put only after every entry succeeds, so a false return
            // leaves nothing under key in the outer bundle.
            ArrayList<Bundle> parcelables = new ArrayList<Bundle>();
            int i = 0;
            for (Object entry : value) {
                Bundle entryBundle = new Bundle();
                // For the third entry under path P, the path is a copy of P with key appended and
                // then index 2; deserializeInto rebuilds the same path, so the objectsOutput
                // entries match on read.
                if (!BundleValueCodec.serialize(entryBundle, key, valueRawType, entry, data, new KeyPath(collectionPath).appendKey(key).appendIndex(i), objectsOutput)) {
                    return false;
                }
                parcelables.add(entryBundle);
                ++i;
            }

            bundle.putParcelableArrayList(key, parcelables);
            bundle.putString(key + ":class", value.getClass().getName());
        } else if (valueType instanceof ParameterizedType) {
            // Passes the full generic element type, e.g. List<String> for a List<List<String>>, so
            // nested arguments reach BundleValueCodec.
            ArrayList<Bundle> parcelables = new ArrayList<Bundle>(value.size());
            int i = 0;
            for (Object entry : value) {
                Bundle entryBundle = new Bundle();
                if (!BundleValueCodec.serialize(entryBundle, key, valueType, entry, data, new KeyPath(collectionPath).appendKey(key).appendIndex(i), objectsOutput)) {
                    return false;
                }
                parcelables.add(entryBundle);
                ++i;
            }

            bundle.putParcelableArrayList(key, parcelables);
            bundle.putString(key + ":class", value.getClass().getName());
        } else if (valueType instanceof WildcardType) {
            WildcardType wildCard = (WildcardType) valueType;
            // List<? extends Foo> is retried as List<Foo>; a bare ? has Object as its upper bound.
            return serialize(bundle, key, newParameterizedType(parameterizedType.getOwnerType(), parameterizedType.getRawType(),
                wildCard.getUpperBounds()[0]), value, data, collectionPath, objectsOutput);
        } else {
            return false;
        }

        return true;
    }

    @Override
    @Nullable
    public Collection deserialize(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Object data, @NonNull KeyPath collectionPath, @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> objectsOutput) throws Exception {
        // Returns an empty collection, or null when nothing is stored under key; deserializeInto
        // fills it afterwards.
        String type_clazz = bundle.getString(key + ":class");
        ArrayList<Bundle> val = (ArrayList<Bundle>) bundle.get(key);
        if (val == null)
            return null;

        if (type_clazz == null) {
            return new ArrayList();
        }

        try {
            // Recreates the recorded runtime class through its no-arg constructor;
            // ClassNotFoundException is not caught here.
            return (Collection) Class.forName(type_clazz).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // No usable no-arg constructor: a plain collection of the field's kind.
            Class<?> rawType = (Class<?>) ((ParameterizedType) type).getRawType();
            // For example, a Set<Foo> field whose class can't be built gets a LinkedHashSet, which
            // keeps insertion order.
            return Set.class.isAssignableFrom(rawType) ? new LinkedHashSet() : new ArrayList();
        }
    }

    @Override
    public boolean deserializeInto(@NonNull Bundle bundle, @NonNull String key, @NonNull Type type, @NonNull Object data, @NonNull Collection collection, @NonNull KeyPath collectionPath, @NonNull Map<KeyPath, List<Pair<KeyPath, Object>>> objectsOutput) throws Exception {
        // The element-type dispatch below mirrors serialize, so each branch finds its data in the
        // form it was written.
        ArrayList<Bundle> parcelables = (ArrayList<Bundle>) bundle.get(key);
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type valueType = parameterizedType.getActualTypeArguments()[0];
        Class<?> valueRawType;
        if (valueType instanceof Class) {
            valueRawType = (Class<?>) valueType;
            final TypeUtil.ListType listType = TypeUtil.getListType(valueRawType);
            if (listType != null) {
                // The list read back already holds the values themselves, so they are added
                // without per-element decoding.
                collection.addAll(parcelables);
            } else {

                int i = 0;
                for (Bundle entryBundle : parcelables) {
                    collection.add(BundleValueCodec.deserialize(entryBundle, key, valueType, data, new KeyPath(collectionPath).appendKey(key).appendIndex(i), objectsOutput));
                    ++i;
                }

            }
        } else if (valueType instanceof ParameterizedType) {
            int i = 0;
            for (Bundle entryBundle : parcelables) {
                collection.add(BundleValueCodec.deserialize(entryBundle, key, valueType, data, new KeyPath(collectionPath).appendKey(key).appendIndex(i), objectsOutput));
                ++i;
            }
        } else if (valueType instanceof WildcardType) {
            WildcardType wildCard = (WildcardType) valueType;
            return this.deserializeInto(bundle, key, newParameterizedType(parameterizedType.getOwnerType(), parameterizedType.getRawType(),
                wildCard.getUpperBounds()[0]), data, collection, collectionPath, objectsOutput);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void copyFrom(@NonNull Collection target, @Nullable Collection inputObject) {
        // After this call the target holds exactly the input's elements, or none when input is
        // null.
        target.clear();
        if (inputObject != null) {
            target.addAll(inputObject);
        }
    }

    public static ParameterizedType newParameterizedType(final Type ownerType, final Type rawType, final Type... typeArguments) {
        // Returns the given objects as they are, including the varargs array itself, and keeps
        // Object's identity-based equals and hashCode.
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public Type getOwnerType() {
                return ownerType;
            }

            @Override
            public Type getRawType() {
                return rawType;
            }
        };
    }
}
