package com.rallerel.mpdt.data;

/** A live-play heartbeat, with the traffic counters of the detailed form. */
public class LiveHeartbeatData extends CommonData {
    public String act;
    public String fpn;
    public String fpid;
    public String sid;
    public String pver;
    public String suuid;
    public String svid;
    public String liveid;
    public String activeid;
    public int pt;
    public int pay;
    public int lid;
    public int idx;
    public int ap;
    public int def;
    public int ht;
    public int cpn;
    public long pflow;
    public long cflow;
    public long tflow;

    public void setAct(String act) { this.act = act; }
    public void setFpn(String fpn) { this.fpn = fpn; }
    public void setFpid(String fpid) { this.fpid = fpid; }
    public void setSid(String sid) { this.sid = sid; }
    public void setPver(String pver) { this.pver = pver; }
    public void setSuuid(String suuid) { this.suuid = suuid; }
    public void setSvid(String svid) { this.svid = svid; }
    public void setLiveid(String liveid) { this.liveid = liveid; }
    public void setActiveid(String activeid) { this.activeid = activeid; }
    public void setPt(int pt) { this.pt = pt; }
    public void setPay(int pay) { this.pay = pay; }
    public void setLid(int lid) { this.lid = lid; }
    public void setIdx(int idx) { this.idx = idx; }
    public void setAp(int ap) { this.ap = ap; }
    public void setDef(int def) { this.def = def; }
}
