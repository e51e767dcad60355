package net.galnetor;

import android.text.TextUtils;

import java.util.List;

class SqlUtils {
    /**
     * " IN (1,2,3)", to follow a column name in a where clause.
     */
    static String inClause(List<Integer> ids) {
        return " IN (" + TextUtils.join(",", ids) + ")";
    }
}
