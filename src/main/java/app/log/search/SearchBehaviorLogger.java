/*
 * Sends search analytics as GET requests to the search log service. createCommonParams builds the
 * shared session, time, device, network and version fields from PVSourceEvent, CommonData and
 * DeviceInfo. reportSearchDetail, reportClick, reportAction and reportUrl each start from a fresh
 * copy of those fields and add their own. reportSearch forwards to reportSearchDetail with empty
 * svid and seqId, and the PARAM constants name the query keys.
 */
package app.log.search;

import android.content.Context;
import android.text.TextUtils;

import app.report.event.BaseReporter;
import app.util2.DeviceInfo;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.CommonData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;

/**
 * 搜索行为类
 */
public class SearchBehaviorLogger extends BaseReporter {

    /**
     * Query keys for the search and click report fields; each value is the literal field name
     * placed in the request.
     */
    public static final String PARAM_V5 = "v5";
    public static final String PARAM_SOBOX = "sobox";
    public static final String PARAM_HW = "hw";
    public static final String PARAM_TY = "ty";
    public static final String PARAM_DU = "du";
    public static final String PARAM_PT = "pt";
    public static final String PARAM_SORT = "sort";
    public static final String PARAM_TOP = "top";
    public static final String PARAM_IS_DEFAULT = "isdefault";
    public static final String PARAM_LAST_QUERY = "lastquery";
    public static final String PARAM_TP = "tp";
    public static final String PARAM_ID = "id";
    public static final String PARAM_IDX = "idx";
    public static final String PARAM_RECOMMEND = "recommend";
    public static final String PARAM_LIVE_SHOW = "liveshow";
    public static final String PARAM_CACHE = "cache";
    public static final String PARAM_ZONE = "zone";
    public static final String PARAM_FROM = "from";
    public static final String PARAM_ABROAD = "abroad";
    public static final String PARAM_SRC = "src";
    public static final String PARAM_IS_CORR = "iscorr";
    public static final String PARAM_RELATED_STAR = "relatedstar";
    public static final String PARAM_RELATED = "related";
    public static final String PARAM_SVID = "svid";
    public static final String PARAM_SEQ_ID = "seqid";



    /**
     * Keys filled by createCommonParams on every request built by this class.
     */
    public static final String PARAM_SID = "sid";

    public static final String PARAM_TIME = "time";

    public static final String PARAM_UUID = "uuid";

    public static final String PARAM_DID = "did";

    public static final String PARAM_OAID = "oaid";

    /**
     * Same key string as PARAM_UUID, so a put with either constant replaces a value set with the
     * other.
     */
    public static final String PARAM_UUID_COPY = "uuid";


    public static final String PARAM_NET = "net";

    public static final String PARAM_IS_DEBUG = "isdebug";

    public static final String PARAM_MF = "mf";

    public static final String PARAM_MOD = "mod";

    public static final String PARAM_SVER = "sver";
    public static final String PARAM_AVER = "aver";
    public static final String PARAM_CH = "ch";


    /**
     * Keys for the per-report fields of reportSearchDetail, reportClick and reportAction.
     */
    public static final String PARAM_ACT = "act";
    public static final String PARAM_INPUT = "input";
    public static final String PARAM_HAS = "has";
    public static final String PARAM_SUGGEST = "suggest";
    public static final String PARAM_SUGGEST_IDX = "suggestidx";
    public static final String PARAM_PAGE = "page";
    public static final String PARAM_QUERY = "query";
    public static final String PARAM_H = "h";
    public static final String PARAM_CLIENT = "_client";


    public SearchBehaviorLogger(Context context) {
        super(context);
        this.context = context;
    }

    public static SearchBehaviorLogger create(Context context) {
        return new SearchBehaviorLogger(context);
    }

    /**
     * Each call builds a new set. CommonData is given the uuid and channel from DeviceInfo before
     * its getters are read, and the sid is read from PVSourceEvent at call time.
     */
    private RequestParams createCommonParams() {
        RequestParams p = new RequestParams();
        CommonData commonData = new CommonData();
        commonData.setUuid(DeviceInfo.getUuid());
        commonData.setCh(DeviceInfo.getChannel());
        p.put(PARAM_SID, PVSourceEvent.getSessionId());
        p.put(PARAM_TIME, commonData.getTime());
        p.put(PARAM_UUID, commonData.getGuid());
        p.put(PARAM_DID, commonData.getDid());
        p.put(PARAM_OAID, DeviceInfo.getOaid());
        p.put(PARAM_UUID, commonData.getUuid());
        p.put(PARAM_NET, commonData.getNet());
        p.put(PARAM_IS_DEBUG, commonData.getIsdebug());
        p.put(PARAM_MF, commonData.getMf());
        p.put(PARAM_MOD, commonData.getMod());
        p.put(PARAM_SVER, commonData.getSver());
        p.put(PARAM_AVER, commonData.getAver());
        p.put(PARAM_CH, commonData.getCh());
        p.put(PARAM_ABROAD, commonData.getAbroad());
        p.put(PARAM_SRC, DeviceInfo.getSrc());
        return p;
    }

    /**
     * Convenience form of reportSearchDetail for callers without svid or seqId. Both are passed as
     * empty strings, so svid is left out and seqid is put as an empty string.
     */
    public void reportSearch(String input, boolean has, String suggest, int suggestIdx,
                             String query, String lastQuery,int h, int sobox, int hw, String ty,
                             String du, String pt, String sort, String top, boolean isDefault, int from) {
        reportSearchDetail(input, has, suggest, suggestIdx,
                query, lastQuery,h, sobox, hw, ty,
                du, pt, sort, top, isDefault, from, "", "");
    }

    public void reportSearchDetail(String input, boolean has, String suggest, int suggestIdx,
                             String query, String lastQuery, int h, int sobox , int hw , String ty ,
                             String du , String pt, String sort, String top, boolean isDefault , int from, String svid, String seqId) {
        RequestParams p = createCommonParams();
        p.put(PARAM_ACT, "search");
        p.put(PARAM_INPUT, input);
        // Booleans are encoded as numbers, so has=true goes out as has=1; isdefault is encoded the
        // same way below.
        p.put(PARAM_HAS, has ? 1 : 0);
        p.put(PARAM_SUGGEST, suggest);
        p.put(PARAM_SUGGEST_IDX, suggestIdx);
        // A search report is always sent as page 1.
        p.put(PARAM_PAGE, 1);
        p.put(PARAM_QUERY, query);
        p.put(PARAM_LAST_QUERY, lastQuery);
        p.put(PARAM_CLIENT, "mobile");
        p.put(PARAM_V5, 1);
        p.put(PARAM_SOBOX, sobox);
        p.put(PARAM_H, h);
        p.put(PARAM_HW, hw);
        p.put(PARAM_TY, ty);
        p.put(PARAM_DU, du);
        p.put(PARAM_PT, pt);
        p.put(PARAM_SORT, sort);
        p.put(PARAM_TOP, top);
        p.put(PARAM_IS_DEFAULT, isDefault ? 1 : 0);
        // iscorr, relatedstar and related are always sent as 0 by this method.
        p.put(PARAM_IS_CORR, "0");
        p.put(PARAM_RELATED_STAR, "0");
        p.put(PARAM_RELATED, "0");
        // svid is added only when it is non-empty and from only when it is positive, so from=0 or
        // a negative value omits that key. seqid is put in every case.
        if ( !TextUtils.isEmpty(svid) ) {
            p.put(PARAM_SVID, svid);
        }
        if ( from > 0 ) {
            p.put(PARAM_FROM, from);
        }
        p.put(PARAM_SEQ_ID, seqId);

        requester.get("http://search-log.example/a.gif", p);
    }

    public void reportUrl(String url) {
        // The url argument is appended verbatim after a question mark as a pre-built query string,
        // with no encoding done here. The common fields are passed alongside it, and a null or
        // empty url sends nothing.
        if(!TextUtils.isEmpty(url)){
            RequestParams p = createCommonParams();
            requester.get("http://search-log.example/a.gif?"+url, p);
        }
    }

    /**
     * Builds a click report with act set to click: query, id, tp and idx describe the clicked
     * entry, and list and topvideo are always 0.
     */
    public void reportClick(String query, int tp, String id, int idx, int recommend,
                            int liveShow, int cache, int zone, String abroad,
                            String src, String from, String ty, String sort, String top) {
        RequestParams p = createCommonParams();
        p.put(PARAM_ACT, "click");
        p.put(PARAM_QUERY, query);
        p.put(PARAM_ID, id);
        p.put(PARAM_TP, tp);
        p.put(PARAM_IDX, idx);
        p.put(PARAM_CLIENT, "mobile");
        p.put(PARAM_V5, 1);
        p.put(PARAM_LIVE_SHOW, liveShow);
        p.put(PARAM_RECOMMEND, recommend);
        p.put(PARAM_CACHE, cache);
        p.put(PARAM_ZONE , zone);
        p.put("list", "0");
        p.put("topvideo", "0");

        requester.get("http://search-log.example/a.gif", p);
    }

    public void reportAction(String action, String position) {
        // Nothing is sent when position is null or empty. A null action becomes an empty query,
        // and this report goes to a different path with client set to aphone rather than mobile.
        if (!TextUtils.isEmpty(position)) {
            RequestParams p = createCommonParams();
            p.put(PARAM_ACT, "action");
            p.put(PARAM_QUERY, action == null ? "" : action);
            p.put("value", position);
            p.put(PARAM_CLIENT, "aphone");

            requester.get("http://search-log.example/c.gif", p);
        }

    }
}
