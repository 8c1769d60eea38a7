package app.area.callback;

import com.rallerel.imgo.abroad.AreaInfo;

/**
 * callback interface for {@link app.area.AreaManager#updateArea(AreaUpdateListener)}
 */
public interface AreaUpdateListener {
    /**
     * called when the area update is finished.
     */
    void onUpdateDone();

    /**
     * called when the area update asks to remind the user of another area.
     * @param replaceArea area object
     * @param tipType channel type of the response
     */
    void onRemind(AreaInfo replaceArea, int tipType);

    /**
     * updateArea in AreaManager never calls this; a request there ends in onUpdateDone or onRemind
     * only.
     */
    void onCancel();
}
