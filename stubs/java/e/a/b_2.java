package e.a;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

/**
 * Stand-in for the obfuscated RxJava single-value type the project calls: only the members the
 * project uses, each handing the work to {@link Single}.
 */
public final class b_2<T> {
    private final Single<T> single;

    private b_2(Single<T> single) {
        this.single = single;
    }

    /** A single value computed by the callable when subscribed. */
    public static <T> b_2<T> fromCallable(Callable<? extends T> callable) {
        return new b_2<>(Single.fromCallable(callable));
    }

    /** Subscribe on. */
    public b_2<T> j(Scheduler scheduler) {
        return new b_2<>(single.subscribeOn(scheduler));
    }

    /** Observe on. */
    public b_2<T> d(Scheduler scheduler) {
        return new b_2<>(single.observeOn(scheduler));
    }

    /** Subscribe. */
    public Disposable g(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return single.subscribe(onSuccess, onError);
    }
}
