package com.rallerel.mpdt.data;

/** A play-record report; value holds an HPValue as JSON. */
public class HPPlayRecordData extends CommonData {
    public String value;

    public void setValue(String value) { this.value = value; }

    public static class HPValue {
        public int vid;
        public int pid;
        public int lastPlayTime;

        public HPValue(int vid, int pid, int lastPlayTime) {
            this.vid = vid;
            this.pid = pid;
            this.lastPlayTime = lastPlayTime;
        }
    }
}
