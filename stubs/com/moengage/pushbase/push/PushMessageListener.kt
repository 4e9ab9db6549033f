// Stands in for MoEngage's PushMessageListener (no MoEngage artifact is served): the app's handler of MoEngage pushes extends it.
package com.moengage.pushbase.push

open class PushMessageListener
