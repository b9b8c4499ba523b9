package com.britetro.beoutvpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Starts the portal stand-in when nothing listens on its port, reads streams, and waits for the
 * app's background work.
 */
public final class TestSupport {
    private static Process portal;

    private TestSupport() {
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", 8089)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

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
    public static <T> T first(e.a.f_2<T> stream) {
        AtomicReference<Object> result = new AtomicReference<>();
        stream.g(result::set, result::set);
        return unwrap(result.get());
    }

    public static <T> T value(e.a.b_2<T> single) {
        AtomicReference<Object> result = new AtomicReference<>();
        single.g(result::set, result::set);
        return unwrap(result.get());
    }

    @SuppressWarnings("unchecked")
    private static <T> T unwrap(Object result) {
        if (result instanceof Throwable) {
            throw new AssertionError((Throwable) result);
        }
        return (T) result;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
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
