/*
 * Adds date helpers to RangeFilter: formatDate renders a Date as a second-precision timestamp in
 * the default time zone, and isWithinDay tests the source against a range from the requested value
 * up to one day later.
 */
package app.filter;

import app.condition.DateRangeValue;
import app.condition.Filterable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateRangeFilter<T extends Comparable<T> & Filterable<Double>> extends RangeFilter<T> {

    public final Object formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
    }

    /** Check if date is between the requested date and one day after it */
    public boolean isWithinDay(T sourceValue, T requestedValue) {
        // The requested value is used as epoch milliseconds and 86,400,000 ms are added, so 0
        // becomes 86400000.
        long millis = (long) (requestedValue.getValue() + 24 * 60 * 60 * 1000);
        Date nextDay = new Date(millis);
        T next = (T) new DateRangeValue(formatDate(nextDay), "absolute", "on");
        return isBetween(sourceValue, requestedValue, next);
    }
}
