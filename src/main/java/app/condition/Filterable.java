package app.condition;

/**
 * A value a filter can test: the value itself and the form the filter compares.
 */
public interface Filterable<T> {
    T getValue();

    Object getFilterValue();
}
