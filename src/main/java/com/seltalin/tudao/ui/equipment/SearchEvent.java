/*
 * Mutable event for the address picker: the constructor fixes query and type, query can be
 * replaced later, and city and readStateBean stay null until their setters run.
 */
package com.seltalin.tudao.ui.equipment;

/**
 * Search text and city of the address picker; type is one of the AppConstants TYPE_* values.
 */
public class SearchEvent {
    private String query;
    /**
     * No setter, so the search kind stays as constructed.
     */
    private int type;
    private String city;
    private ReadStateBean readStateBean;

    public SearchEvent(String query, int type) {
        this.query = query;
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public ReadStateBean getReadStateBean() {
        return readStateBean;
    }

    public void setReadStateBean(ReadStateBean readStateBean) {
        this.readStateBean = readStateBean;
    }
}
