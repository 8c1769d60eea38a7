package com.ixneren.reader.support;

/** Posted when a notice dialog is closed by one of its buttons. */
public class CloseDialogEvent {
}
