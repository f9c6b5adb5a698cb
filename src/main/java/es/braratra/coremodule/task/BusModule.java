package es.braratra.coremodule.task;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the one event Bus. Jobs post from their worker threads and subscribers touch views, so
 * every event is delivered on the main thread.
 */
@Module(library = true)
public final class BusModule {

    @Provides
    @Singleton
    Bus provideBus() {
        return new MainThreadBus();
    }

    /**
     * A Bus that hands posts from other threads on to the main thread.
     */
    static class MainThreadBus extends Bus {

        private final Handler handler = new Handler(Looper.getMainLooper());

        MainThreadBus() {
            super(ThreadEnforcer.ANY);
        }

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainThreadBus.super.post(event);
                    }
                });
            }
        }
    }
}
