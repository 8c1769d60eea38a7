package com.ixneren.reader.model;

/**
 * The book a horn is matched to (HornStep2Contract.match): its id, name, author and the target a
 * tap on the horn opens, in the fields a HornSendBean carries them.
 */
public class HornSearchData extends BaseBean {
    public HornSendBean data;
}
