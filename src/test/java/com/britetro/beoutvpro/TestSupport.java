/*
 * Shared helpers for tests that use a local portal process on port 8089 and RxJava streams.
 * startPortal launches the portal script unless something already answers on that port. first and
 * value turn a stream's synchronous outcome into a return value or an AssertionError. await and
 * awaitItems poll a condition while draining the main looper.
 */
package com.britetro.beoutvpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;
import java.util.function.IntSupplier;

/**
 * Starts the portal stand-in when nothing listens on its port, reads streams, and waits for the
 * app's background work.
 */
public final class TestSupport {
    private static Process portal;

    private TestSupport() {
    }

    private static boolean listening() {
        // Any failure to connect, refused or otherwise, counts as not listening; the socket is
        // closed at once.
        try (Socket ignored = new Socket("127.0.0.1", 8089)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Synchronized so that parallel callers cannot start two processes. Any listener on the port
     * is taken as the portal. The process lives until the JVM exits, through the shutdown hook.
     * The script and log paths are relative to the working directory.
     */
    public static synchronized void startPortal() throws Exception {
        if (listening()) {
            return;
        }
        portal = new ProcessBuilder("python3", "stubs/portal/portal.py", "8089")
                .redirectOutput(new File("target/portal.log")).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(portal::destroy));
        await(TestSupport::listening);
    }

    /** The first value of a stream subscribed in this thread. */
    public static <T> T first(Flowable<T> stream) {
        AtomicReference<Object> result = new AtomicReference<>();
        // Only what arrives during subscribe is seen; a stream that emits later on another thread
        // leaves null, which is returned as is.
        stream.subscribe(result::set, result::set);
        return unwrap(result.get());
    }

    public static <T> T value(Single<T> single) {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        return unwrap(result.get());
    }

    @SuppressWarnings("unchecked")
    private static <T> T unwrap(Object result) {
        // A stream error becomes an AssertionError with that error as its cause. The cast is
        // unchecked, so a wrong type shows up only where the caller uses the value.
        if (result instanceof Throwable) {
            throw new AssertionError((Throwable) result);
        }
        return (T) result;
    }

    /** Waits until the items shown, as named, are the expected ones. */
    public static void awaitItems(IntSupplier count, IntFunction<Object> name, Object... expected) throws InterruptedException {
        await(() -> {
            List<Object> shown = new ArrayList<>();
            for (int i = 0; i < count.getAsInt(); i++) {
                shown.add(name.apply(i));
            }
            // Names are compared in order: with expected "a", "b", shown names "b", "a" keep it
            // waiting. List.of rejects nulls, so expected must not contain null.
            return shown.equals(List.of(expected));
        });
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The main looper is idled only on its own thread, so posted work runs between checks.
            // The deadline is checked after the condition, so one last check happens even once
            // time is up.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
