package e.a;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

/**
 * Stand-in for the obfuscated RxJava stream type the project calls (a stream of values): only the
 * members the project uses, each handing the work to {@link Flowable}.
 */
public final class f_2<T> {
    private final Flowable<T> flowable;

    private f_2(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    /** A stream that emits what the callable returns, once, when subscribed. */
    public static <T> f_2<T> fromCallable(Callable<? extends T> callable) {
        return new f_2<>(Flowable.fromCallable(callable));
    }

    /** Subscribe on. */
    public f_2<T> i(Scheduler scheduler) {
        return new f_2<>(flowable.subscribeOn(scheduler));
    }

    /** Observe on. */
    public f_2<T> f(Scheduler scheduler) {
        return new f_2<>(flowable.observeOn(scheduler));
    }

    /** Subscribe. */
    public Disposable g(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return flowable.subscribe(onNext, onError);
    }

    /** Zip. */
    public static <A, B, R> f_2<R> j(f_2<A> first, f_2<B> second, BiFunction<? super A, ? super B, ? extends R> zipper) {
        return new f_2<>(Flowable.zip(first.flowable, second.flowable, zipper));
    }
}
