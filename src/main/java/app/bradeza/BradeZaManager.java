/*
 * Lazily creates one shared manager whose constructor tries to instantiate an AppOpenListener
 * implementation by class name, logging and leaving the listener null on any exception.
 */
package app.bradeza;

import app.core.Logger;

public class BradeZaManager {

    public static volatile BradeZaManager instance;
    public AppOpenListener appOpenListener;

    public BradeZaManager() {
        try {
            // Loaded by reflection so the BradeZa module is optional; when it is absent,
            // appOpenListener stays null.
            appOpenListener = (AppOpenListener) Class.forName("com.moengage.hms.bradeza.BradeZaHandlerImpl").newInstance();
        } catch (Exception ex) {
            Logger.info("BradeZaManager BradeZa module not present.");
        }
    }

    public static BradeZaManager getInstance() {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // ensure only one manager is constructed across threads.
        if (instance == null) {
            synchronized (BradeZaManager.class) {
                if (instance == null) {
                    instance = new BradeZaManager();
                }
            }
        }
        return instance;
    }
}
