// Stands in for MoEngage's event Properties (no MoEngage artifact is served): the attributes of one event.
package com.moengage.core

class Properties {
    val attributes = LinkedHashMap<String, Any?>()

    fun addAttribute(name: String, value: Any?): Properties {
        attributes[name] = value
        return this
    }
}
