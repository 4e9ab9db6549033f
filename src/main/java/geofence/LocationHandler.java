/*
 * Marker interface with no methods, used as the type of the handler that GeofenceManager loads by
 * reflection.
 */
package geofence;

public interface LocationHandler {

}
