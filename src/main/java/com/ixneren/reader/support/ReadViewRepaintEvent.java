package com.ixneren.reader.support;

/** Asks the reader to repaint its page (an image, e.g. an avatar, has arrived); model may be null. */
public class ReadViewRepaintEvent {
    public String model;

    public ReadViewRepaintEvent(String model) {
        this.model = model;
    }
}
