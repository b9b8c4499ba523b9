package androidx.room;

import java.util.concurrent.Callable;

/**
 * Stand-in for the obfuscated reactive-query helper of the persistence library: a stream that runs
 * the query when subscribed.
 */
public final class o {
    private o() {
    }

    public static <T> e.a.f_2<T> a(Callable<T> callable) {
        return e.a.f_2.fromCallable(callable);
    }
}
