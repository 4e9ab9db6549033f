/*
 * Empty type; SyncComponents creates one instance as its syncState field.
 */
package app.pelrotro.sync.task;

public class SyncState {

}
