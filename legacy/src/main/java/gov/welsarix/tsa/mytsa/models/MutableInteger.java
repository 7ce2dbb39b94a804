/*
 * Counts with an AtomicInteger, so increments from several threads are never lost and getValue
 * sees the latest count.
 */
package gov.welsarix.tsa.mytsa.models;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A counter handed to request callbacks, which may run on several threads.
 */
public class MutableInteger
{
    private final AtomicInteger value = new AtomicInteger();

    public void increment() {
        value.incrementAndGet();
    }

    public int getValue() {
        return value.get();
    }
}
