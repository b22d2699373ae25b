package app.db.query;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out a new id at each call, counting up from the time the program started.
 */
public class AutoIncrement {

    private static final AutoIncrement INSTANCE = new AutoIncrement();
    private final AtomicLong last = new AtomicLong(System.currentTimeMillis());

    public static AutoIncrement get() {
        return INSTANCE;
    }

    public long getId() {
        return last.incrementAndGet();
    }
}
