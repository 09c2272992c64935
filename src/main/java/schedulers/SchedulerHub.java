/*
 * Builds RxJava scheduler singletons when the class loads. The new-thread, IO, computation and
 * single schedulers each come from a nested holder class, reached through a Callable that is
 * passed to the matching RxJavaPlugins init hook, and a registered init handler may replace them.
 * The trampoline scheduler is taken directly. Only the computation scheduler is exposed, through
 * getComputationScheduler.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * 线程调度器帮助类
 **/
public final class SchedulerHub {

    /**
     * Without an init handler, RxJavaPlugins calls the Callable right away, so the holder's
     * scheduler is constructed during this static initialization.
     */
    static final Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());

    static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoCallable());

    static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationCallable());

    /**
     * Unlike the others, this one is taken directly from TrampolineScheduler.instance() rather than through a Callable.
     */
    static final Scheduler trampolineScheduler = TrampolineScheduler.instance();

    static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleCallable());

    /**
     * A scheduler handler set later in RxJavaPlugins still takes effect, because it is applied on
     * every call rather than once at load time.
     */
    public static Scheduler getComputationScheduler() {
        // Every call passes the stored computation scheduler through RxJavaPlugins.onComputationScheduler rather than
        // returning the field itself.
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Each holder class keeps its scheduler's construction behind call(), so a scheduler is only
     * built when its Callable actually runs.
     */
    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.scheduler;
        }
    }

    static final class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    static final class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

    static final class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }
}
