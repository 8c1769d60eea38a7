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
     * them. attrs needs at least getIndexCount() entries.
     */
    public void readAttributes(TypedArray typedArray, int[] attrs) {
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int resId = typedArray.getResourceId(i, NO_ID);
            int styleableId = attrs[i];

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
