package com.ixneren.reader.support;

/** Posted when the read-aloud sleep timer fires: reading aloud stops. */
public class CancelVoiceTaskEvent {
}
