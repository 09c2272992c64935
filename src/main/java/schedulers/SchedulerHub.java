package schedulers;

import e.a.i.g.j;
import e.a.i.g.k;

import java.util.concurrent.Callable;

/**
 * 线程调度器帮助类
 **/
public final class SchedulerHub {

    /**
     * Each Callable defers building its scheduler: the holder class is only initialised, and its
     * scheduler only created, when call() first runs.
     */
    static final e.a.e_2 mainScheduler = e.a.j.a_2.h(new MainCallable());

    static final e.a.e_2 ioScheduler = e.a.j.a_2.e(new IoCallable());

    static final e.a.e_2 computationScheduler = e.a.j.a_2.f(new ComputationCallable());

    /**
     * Unlike the others, this one is taken directly from k.d() rather than through a Callable.
     */
    static final e.a.e_2 singleScheduler = k.d();

    static final e.a.e_2 trampolineScheduler = e.a.j.a_2.g(new TrampolineCallable());

    public static e.a.e_2 getComputationScheduler() {
        // Every call passes the stored computation scheduler through e.a.j.a_2.l rather than
        // returning the field itself.
        return e.a.j.a_2.l(computationScheduler);
    }

    static final class MainCallable implements Callable<e.a.e_2> {
        @Override
        public e.a.e_2 call() {
            return MainHolder.scheduler;
        }
    }

    /**
     * Holder idiom: the JVM initialises this class once, thread-safely, on first access from
     * call().
     */
    static final class MainHolder {
        static final e.a.e_2 scheduler = new j();
    }

    static final class IoCallable implements Callable<e.a.e_2> {
        @Override
        public e.a.e_2 call() {
            return IoHolder.scheduler;
        }
    }

    static final class TrampolineCallable implements Callable<e.a.e_2> {
        @Override
        public e.a.e_2 call() {
            return TrampolineHolder.scheduler;
        }
    }

    static final class ComputationCallable implements Callable<e.a.e_2> {
        @Override
        public e.a.e_2 call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final e.a.e_2 scheduler = new e.a.i.g.b_2();
    }

    static final class TrampolineHolder {
        static final e.a.e_2 scheduler = new e.a.i.g.d_2();
    }

    static final class ComputationHolder {
        static final e.a.e_2 scheduler = new e.a.i.g.c_2();
    }
}
