package com.vallevik.utilities

import android.os.Bundle
import f.k.b.u

/**
 Holder for the parameters of an event
 */
class EventHelper {
    /**
     * Each field throws UninitializedPropertyAccessException if read before it is assigned.
     */
    lateinit var params: Map<String, String>

    lateinit var bundle: Bundle

    lateinit var props: u
}
