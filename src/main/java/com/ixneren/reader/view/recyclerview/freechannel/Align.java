package com.ixneren.reader.view.recyclerview.freechannel;

/**
 * Where a strip's cards start.
 */
public enum Align {
    LEFT
}
