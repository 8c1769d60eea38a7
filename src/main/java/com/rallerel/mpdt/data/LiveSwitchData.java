package com.rallerel.mpdt.data;

/** A live channel switch. */
public class LiveSwitchData extends CommonData {
    public String act;
    public String fpn;
    public String fpid;
    public String sid;
    public String suuid;
    public String lid;
    public String liveid;
    public String prelid;
    public String preliveid;
    public String activeid;
    public String sessionid;
    public int pt;
    public int pay;
    public int uvip;

    public void setAct(String act) { this.act = act; }
    public void setFpn(String fpn) { this.fpn = fpn; }
    public void setFpid(String fpid) { this.fpid = fpid; }
    public void setSid(String sid) { this.sid = sid; }
    public void setSuuid(String suuid) { this.suuid = suuid; }
    public void setLid(String lid) { this.lid = lid; }
    public void setLiveid(String liveid) { this.liveid = liveid; }
    public void setPrelid(String prelid) { this.prelid = prelid; }
    public void setPreliveid(String preliveid) { this.preliveid = preliveid; }
    public void setActiveid(String activeid) { this.activeid = activeid; }
    public void setSessionid(String sessionid) { this.sessionid = sessionid; }
    public void setPt(int pt) { this.pt = pt; }
    public void setPay(int pay) { this.pay = pay; }
    public void setUvip(int uvip) { this.uvip = uvip; }
}
