package com.ixneren.reader.support;

/**
 * A search was started: the key and whether it came from history or a recommended word.
 */
public class SearchEvent {
    public String key;
    public boolean isHistoryWordUsed;
    public boolean isRecommendWordUsed;

    public SearchEvent(String key, boolean isHistoryWordUsed, boolean isRecommendWordUsed) {
        this.key = key;
        this.isHistoryWordUsed = isHistoryWordUsed;
        this.isRecommendWordUsed = isRecommendWordUsed;
    }
}
