package com.ixneren.reader.support;

/** Asks the reader to pause reading aloud (a call came in, or audio focus was lost). */
public class PauseVoiceReaderEvent {
}
