/*
 * Starts MI push initialisation, retries token registration while the app is in the foreground,
 * and forwards non-MoEngage messages to app listeners on the main thread. Initialisation runs as
 * an InitMiPushWork through TaskManager. A retry runs TokenRetryRunnable on a single-thread
 * scheduled executor, and that runnable simply calls initMiPushIfRequired again. goingToBackground
 * shuts the executor down, so any pending retry is dropped and the next schedule call builds a new
 * executor.
 */
package moengage.mi.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.moengage.core.MoEngage
import com.moengage.core.internal.executor.TaskManager
import com.moengage.core.internal.executor.Work
import com.moengage.core.internal.logger.Logger
import f.p.c.a.g_2
import moengage.core.AppLifecycleNotifier
import moengage.core.SdkConfigManager
import moengage.core.listeners.BackgroundListener
import moengage.mi.MoEMiPushHelper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal object MiPushController : BackgroundListener {

    private const val tag = "MiPush_3.0.01_MiPushController"

    /**
     * An object's init runs on first access, so this controller is added as a background listener
     * once per process.
     */
    init {
        AppLifecycleNotifier.getInstance().backgroundListeners.add(this)
    }

    /**
     * Null until the first retry is scheduled, and replaced whenever it is null or has been shut
     * down.
     */
    private var retryExecutor: ScheduledExecutorService? = null

    internal fun initMiPushIfRequired(context: Context) {
        Logger.v("$tag initMiPushIfRequired() : Will try to initialise Mi Push.")
        val initializeMiPushTokenWork = InitMiPushWork(context)
        TaskManager.getInstance().execute(initializeMiPushTokenWork)
    }

    /**
     * Posts to the main looper, so listeners run on the main thread even when this is called from
     * a worker. The call returns before the listeners run.
     */
    internal fun dispatchMessageToListeners(context: Context, message: g_2, notifyType: NotifyType) {
        val mainHandler = Handler(Looper.getMainLooper())
        val runnable = NotifyNonMoEngageRunnable(notifyType, context, message)
        mainHandler.post(runnable)
    }

    internal fun scheduleTokenRegistrationRetry(context: Context) {
        try {
            // Retries are scheduled only in the foreground. From the background the call returns
            // without scheduling.
            if (!MoEngage.isAppForeground) {
                return
            }
            Logger.v("$tag scheduleTokenRegistrationRetry() : Will schedule token registration retry.")
            val executor = retryExecutor
            // A shut-down executor rejects new tasks, so it is replaced just as a missing one is.
            if (executor == null) {
                createScheduledExecutor()
            } else if (executor.isShutdown) {
                createScheduledExecutor()
            }

            // The delay is tokenRetryInterval seconds from the push config. For example, a value
            // of 20 runs initMiPushIfRequired about 20 seconds later on the executor's single
            // thread.
            retryExecutor?.schedule(
                TokenRetryRunnable(context),
                SdkConfigManager.getConfig().push.tokenRetryInterval,
                TimeUnit.SECONDS
            )
        } catch (e: Exception) {
            Logger.e("$tag scheduleTokenRegistrationRetry() : ", e)
        }
    }

    override fun goingToBackground(context: Context) {
        try {
            Logger.v("$tag goingToBackground() : Will shutdown scheduler.")
            val executor = retryExecutor
            // shutdownNow cancels queued retries, so a scheduled retry does not fire after the app
            // goes to the background.
            if (executor != null && !executor.isShutdown) {
                retryExecutor?.shutdownNow()
            }
        } catch (e: Exception) {
            Logger.e("$tag goingToBackground() : ", e)
        }
    }

    private fun createScheduledExecutor() {
        retryExecutor = Executors.newScheduledThreadPool(1)
    }

    /**
     * Re-enters initialisation instead of registering directly, so a retry follows the same
     * InitMiPushWork path as the first attempt.
     */
    internal class TokenRetryRunnable(private val context: Context) : Runnable {
        override fun run() {
            initMiPushIfRequired(context)
        }
    }

    internal class InitMiPushWork(val context: Context) : Work {

    }

    /**
     * Carries everything the main-thread dispatch needs. notifyType selects which listener
     * callback runs.
     */
    internal class NotifyNonMoEngageRunnable(
        val notifyType: NotifyType,
        val context: Context,
        val message: g_2
    ) : Runnable {

        override fun run() {
            try {
                when (notifyType) {
                    NotifyType.PASS_THROUGH_MESSAGE -> {

                        // The helper is created if absent, with a second null check inside the
                        // class lock so that only one instance is assigned.
                        if (MoEMiPushHelper.instance == null) {
                            synchronized(MoEMiPushHelper::class.java) {
                                if (MoEMiPushHelper.instance == null) {
                                    MoEMiPushHelper.instance =
                                        MoEMiPushHelper()
                                }
                            }
                        }
                        for (listener in (MoEMiPushHelper.instance as MoEMiPushHelper).listeners) {
                            // Each listener is wrapped separately, so one failing listener does
                            // not stop the rest from being called.
                            try {
                                listener.onPassThroughMessageReceived(context, message)
                            } catch (e: Exception) {
                                Logger.e("$tag notifyNonMoEngageMessage() : ", e)
                            }
                        }
                    }
                    // Uses the same lazy creation as the pass-through branch, then calls
                    // onNotificationClicked on every listener.
                    NotifyType.NOTIFICATION_CLICK -> {
                        if (MoEMiPushHelper.instance == null) {
                            synchronized(MoEMiPushHelper::class.java) {
                                if (MoEMiPushHelper.instance == null) {
                                    MoEMiPushHelper.instance =
                                        MoEMiPushHelper()
                                }
                            }
                        }
                        for (listener in (MoEMiPushHelper.instance as MoEMiPushHelper).listeners) {
                            try {
                                listener.onNotificationClicked(context, message)
                            } catch (e: Exception) {
                                Logger.e("$tag notifyNonMoEngageMessage() : ", e)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e("$tag notifyNonMoEngageMessage() : ", e)
            }

        }
    }


}
