package app.main.analytics.params;

import com.rallerel.mpdt.data.CommonData;

/** A follow report: the page (cpn) and the follow event (evt). */
public class FollowParams extends CommonData {
    public String cpn;
    public String evt;
}
