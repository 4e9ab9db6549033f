/*
 * Base checks for filter values: equality means compareTo returns zero, and a value counts as
 * present when its filter value is non-null.
 */
package app.filter;

import app.condition.Filterable;

public abstract class FilterBase<T extends Filterable<T> & Comparable<T>> {

    public boolean isEqual(T sourceValue, T requestedValue) {
        return sourceValue.compareTo(requestedValue) == 0;
    }

    public boolean hasValue(T sourceValue) {
        return (sourceValue.getFilterValue() != null);
    }
}
