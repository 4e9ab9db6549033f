/*
 * Tells NotifyNonMoEngageRunnable which listener callback to invoke on the main thread.
 */
package moengage.mi.internal

internal enum class NotifyType {
    PASS_THROUGH_MESSAGE,
    NOTIFICATION_CLICK
}
