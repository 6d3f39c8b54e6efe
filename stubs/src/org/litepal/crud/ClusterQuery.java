// Stand-in for LitePal's ClusterQuery: the where(...).order(...).find(...) chain over one table.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    private final String where;
    private final String[] args;
    private String order;

    ClusterQuery(String where, String[] args) {
        this.where = where;
        this.args = args;
    }

    /** SQL ORDER BY text, e.g. "code" or "code desc". */
    public ClusterQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, where, args, order, null);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = DataSupport.query(modelClass, where, args, order, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
