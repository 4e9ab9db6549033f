package com.vallevik

import storeserver.StoreServer
import java.net.URI
import java.time.Clock
import java.time.Instant
import java.time.ZoneId

/**
 * One replacement store server for the whole run, on the port of vallevik.base.url (set by the
 * pom, so the app's Constants.BASE_WEB_URL points here). Its clock stands at 10:30 in India, when
 * the stores are open.
 */
object TestServer {
    /** 10:30 in India, 15 Dec 2026. */
    val OPEN_HOURS: Clock = Clock.fixed(Instant.parse("2026-12-15T05:00:00Z"), ZoneId.of("Asia/Kolkata"))

    val server: StoreServer by lazy {
        StoreServer.start(URI(System.getProperty("vallevik.base.url")).port).also { it.setClock(OPEN_HOURS) }
    }
}
