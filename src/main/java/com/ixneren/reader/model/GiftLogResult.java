package com.ixneren.reader.model;

/**
 * A page of a book's gift log: the gifts, the top three givers and the totals (GiftData).
 */
public class GiftLogResult extends GiftData {
}
