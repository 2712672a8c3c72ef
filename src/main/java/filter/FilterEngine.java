/*
 * The one engine every CGE image filter runs in. CGE draws with OpenGL on a context that belongs
 * to one thread at a time, so filter work is bracketed by acquire and release: acquire waits until
 * no other thread is filtering and takes the engine, release hands it back. Calls pair up on the
 * same thread, and a thread may acquire again while it holds the engine.
 */
package filter;

import java.util.concurrent.locks.ReentrantLock;

public final class FilterEngine {
    private static final FilterEngine INSTANCE = new FilterEngine();

    private final ReentrantLock lock = new ReentrantLock();

    private FilterEngine() {
    }

    public static FilterEngine getInstance() {
        return INSTANCE;
    }

    public void acquire() {
        lock.lock();
    }

    public void release() {
        lock.unlock();
    }
}
