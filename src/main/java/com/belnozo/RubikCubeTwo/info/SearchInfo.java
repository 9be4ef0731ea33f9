/*
 * Holds one search record with a numeric id, the search term text and a long date value, filled
 * either through the three-argument constructor or through the setters after the no-argument
 * constructor.
 */
package com.belnozo.RubikCubeTwo.info;

public class SearchInfo {
    private long id;
    private String SearchTerm;
    private long Date;

    public SearchInfo() {
    }

    public SearchInfo(long id, String searchTerm, long date) {
        this.id = id;
        SearchTerm = searchTerm;
        Date = date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSearchTerm() {
        return SearchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        SearchTerm = searchTerm;
    }

    public long getDate() {
        return Date;
    }

    public void setDate(long date) {
        Date = date;
    }
}
