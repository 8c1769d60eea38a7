package com.ixneren.reader.support;

/** A chapter or the whole book was subscribed to (bought). */
public class SuccessSubscribeEvent {
}
