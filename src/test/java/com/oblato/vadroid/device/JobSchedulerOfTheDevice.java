package com.oblato.vadroid.device;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's job scheduler, as far as the app's queued work needs it: Robolectric's scheduler
 * keeps the job but drops the work enqueued for it; this one also keeps the work, which the
 * {@link Device} hands to the job's service (see Device.followJobs).
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobSchedulerOfTheDevice extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Object[]> enqueued = new ArrayList<>();

    @Implementation(minSdk = Build.VERSION_CODES.O)
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (enqueued) {
            enqueued.add(new Object[]{job, work});
        }
        return super.enqueue(job, work);
    }

    /** The work enqueued since the last call, each as {JobInfo, JobWorkItem}, oldest first. */
    static List<Object[]> takeEnqueued() {
        synchronized (enqueued) {
            List<Object[]> taken = new ArrayList<>(enqueued);
            enqueued.clear();
            return taken;
        }
    }

    @Resetter
    public static void reset() {
        synchronized (enqueued) {
            enqueued.clear();
        }
    }
}
