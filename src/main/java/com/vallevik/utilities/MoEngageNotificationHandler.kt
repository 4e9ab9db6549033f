package com.vallevik.utilities

import com.moengage.pushbase.push.PushMessageListener

/**
 * The app's MoEngage push listener (set in the Application); MoEngage's own handling of received
 * and clicked notifications applies.
 */
class MoEngageNotificationHandler : PushMessageListener()
