package com.ixneren.reader.support;

/** Asks the reader for the promotion dialog of a position (POS). */
public class DialogShowEvent {
    public String POS;

    public DialogShowEvent(String pos) {
        this.POS = pos;
    }
}
