/*
 * Holds a search keyword with its time. Equality and hash use the keyword alone, so a set or list
 * lookup treats repeats of one keyword as the same entry.
 */
package com.sylaren.emoji.make.bean;

/**
 * One search-history entry. Two entries with the same keyword are equal, whatever their times.
 */
public class SearchHistory {

    private long time;
    private String keyWords;

    public SearchHistory(long time, String keyWords) {
        this.time = time;
        this.keyWords = keyWords;
    }

    public long getTime() {
        return time;
    }

    public String getKeyWords() {
        return keyWords;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchHistory)) {
            return false;
        }
        String other = ((SearchHistory) o).keyWords;
        // Null-aware compare, so two null keywords are equal; hashCode gives 0 for null to match.
        return keyWords == null ? other == null : keyWords.equals(other);
    }

    @Override
    public int hashCode() {
        return keyWords == null ? 0 : keyWords.hashCode();
    }
}
