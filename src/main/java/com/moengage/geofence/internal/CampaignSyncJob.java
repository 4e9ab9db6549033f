/*
 * JobService that starts a geofence campaign sync by passing b_2.c(applicationContext).h() an i_2
 * that wraps the job parameters and this service as the c_2 callback. onStartJob returns true, so
 * the job stays open after it returns. jobComplete then calls jobFinished with the stored
 * parameters, callback.a, to end the job.
 */
package com.moengage.geofence.internal;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import androidx.annotation.Keep;

import f.k.b.d0.c_2;
import f.k.b.f0.i_2;
import f.k.b.j_2;
import f.k.f.b.b_2;

/**
 * JobService for OS Versions 21 and up.
 * The job syncs geofence campaigns and releases its lock when the sync completes.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@Keep
public class CampaignSyncJob extends JobService implements c_2 {
    private static final String TAG = "Geofence_CampaignSyncJob";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        j_2.e(TAG + " onStartJob() : " + "Will try to sync campaigns.");

        b_2.c(
                getApplicationContext()
        ).h(
                new i_2(jobParameters, this)
        );

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the system not to reschedule the job when it is stopped early.
        return false;
    }

    @Override
    public void jobComplete(i_2 callback) {
        try {
            j_2.e(TAG + " jobCompleted() : " + "Job completed. Releasing lock.");
            // The false argument marks the work as done, so the system does not retry it.
            jobFinished(callback.a, false);
        } catch (Exception e) {
            j_2.c(TAG + " jobCompleted() : Exception: ", e);
        }
    }
}
