package com.vallevik

import android.app.Application
import org.robolectric.RuntimeEnvironment
import storeserver.StoreServer
import java.net.URI
import java.time.Clock
import java.time.Instant
import java.time.ZoneId

/**
 * The replacement store server, on the port of vallevik.base.url (set by the pom, so the app's
 * Constants.BASE_WEB_URL points here). Each test (each has its own Application) gets a fresh one,
 * as its data file has it, so no test sees another's customers, carts or orders. Its clock stands
 * at 10:30 in India, when the stores are open.
 */
object TestServer {
    /** 10:30 in India, 15 Dec 2026. */
    val OPEN_HOURS: Clock = Clock.fixed(Instant.parse("2026-12-15T05:00:00Z"), ZoneId.of("Asia/Kolkata"))

    private var running: StoreServer? = null
    private var runningFor: Application? = null

    val server: StoreServer
        get() {
            val app = RuntimeEnvironment.getApplication()
            if (app !== runningFor) {
                running?.stop()
                running = StoreServer.start(URI(System.getProperty("vallevik.base.url")).port).also { it.setClock(OPEN_HOURS) }
                runningFor = app
            }
            return running!!
        }
}
