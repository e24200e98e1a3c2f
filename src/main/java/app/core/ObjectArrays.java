package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Operations on arrays of cells.
 */
public class ObjectArrays {
    /** The distinct parents of the cells, the root's none. */
    public static Object[] getParents(BindingScope scope, Object[] cells) {
        // A LinkedHashSet drops repeated parents and keeps them in first-seen order. Cells whose
        // parent is null are skipped, so empty input gives an empty array.
        Set<Object> parents = new LinkedHashSet<Object>();
        for (int i = 0; i < cells.length; i++) {
            Object parent = scope.getParent(cells[i]);
            if (parent != null) {
                parents.add(parent);
            }
        }
        return parents.toArray();
    }
}
