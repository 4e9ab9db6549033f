package app.pelrotro.sync.task;

/**
 * This class defines the objects with which sync would work.
 * These objects are passed to PelroTroRepository.
 */
public class SyncComponents {

    /**
     * State of current sync
     */
    public SyncState syncState = new SyncState();

    /**
     * parser of the sync response
     */
    public ResponseParser parser = new ResponseParser();
}
