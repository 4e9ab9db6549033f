package app.filter;

import app.condition.Filterable;

public class RangeFilter<T extends Comparable<T> & Filterable<Double>> extends FilterBase {

    public boolean isBetween(T sourceValue, T minRequested, T maxRequested) {
        // The minimum is inclusive and the maximum exclusive; with min 10 and max 20, 10 passes
        // but 20 fails.
        return (isEqual(sourceValue, minRequested) ||
                (sourceValue.compareTo(minRequested) > 0 && sourceValue.compareTo(maxRequested) < 0));
    }
}
