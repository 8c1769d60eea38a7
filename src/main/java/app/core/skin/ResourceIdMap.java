package app.core.skin;

import android.content.res.TypedArray;
import android.util.SparseIntArray;

public class ResourceIdMap {

    /**
     * Keys are styleable attribute ids and values are resource ids.
     */
    public SparseIntArray idMap;

    public static final int NO_ID = -1;

    public ResourceIdMap() {
        idMap = new SparseIntArray();
    }

    /**
     * Attributes with no resource reference are not stored, so getResourceId returns NO_ID for
     * them. attrs is the styleable the TypedArray was obtained with.
     */
    public void readAttributes(TypedArray typedArray, int[] attrs) {
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            // Only the attributes that have a value are counted; getIndex gives each one's
            // position in the styleable.
            int index = typedArray.getIndex(i);
            int resId = typedArray.getResourceId(index, NO_ID);
            int styleableId = attrs[index];

            if (resId != NO_ID) {
                idMap.put(styleableId, resId);
            }
        }
    }

    public void remove(int resId) {
        idMap.delete(resId);
    }

    public int getResourceId(int styleable) {
        return idMap.get(styleable, NO_ID);
    }

    public void put(int key, int value) {
        idMap.put(key, value);
    }

}
