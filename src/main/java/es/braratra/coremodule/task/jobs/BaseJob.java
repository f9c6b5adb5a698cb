package es.braratra.coremodule.task.jobs;

import android.app.Application;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Define a interface adapter to be implemented within the different Job Type and define the
 * constants related with the possible priorities for all the Jobs.
 */
public abstract class BaseJob<T> extends Job {

    /**
     * Boxed Integer values, unboxed when passed to Params.
     */
    public static final Integer PRIORITY_IMMEDIATE = 1;
    public static final Integer PRIORITY_HIGH = 2;
    public static final Integer PRIORITY_MEDIUM = 3;
    public static final Integer PRIORITY_LOW = 4;

    protected BaseJob(Params params) {
        super(params);
    }

    /**
     * Field-injected, so these are null inside the constructor and until injection has run.
     */
    @Inject protected Application application;
    @Inject protected Bus bus;

    protected abstract void postSuccessfulEvent();

    @Override public void onAdded() {
    }

    @Override protected void onCancel() {
    }

    /**
     * Returning false means the queue does not retry a job after any throwable.
     */
    @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    /**
     * The Application is used as the context, so strings resolve without an activity.
     */
    protected Application getContext() {
        return application;
    }

    public Bus getBus() {
        return bus;
    }

    public void setBus(Bus bus) {
        this.bus = bus;
    }

}
