/*
 * Checks that SchedulerHub's computation scheduler runs work on a thread other than the caller's,
 * and that it is taken from RxJavaPlugins on each call, so an installed handler replaces it.
 */
package schedulers;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

public class SchedulerHubTest {

    @Test
    public void computationRunsOffTheCallerThroughThePluginHook() {
        Thread worker = Observable.fromCallable(Thread::currentThread)
                .subscribeOn(SchedulerHub.getComputationScheduler()).blockingFirst();
        assertNotSame(Thread.currentThread(), worker);

        Scheduler hooked = Schedulers.trampoline();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> hooked);
        try {
            assertSame(hooked, SchedulerHub.getComputationScheduler());
        } finally {
            // The plugin handler is global, and resetting it keeps it from reaching other tests.
            RxJavaPlugins.reset();
        }
    }
}
