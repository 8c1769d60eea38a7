/*
 * Callback that receives the AreaInfo a user picked.
 */
package app.area.callback;

import com.rallerel.imgo.abroad.AreaInfo;

public interface AreaSelectListener {

    void onAreaSelected(AreaInfo areaInfo);
}
