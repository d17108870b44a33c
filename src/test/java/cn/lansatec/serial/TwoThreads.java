package cn.lansatec.serial;

import java.util.function.LongSupplier;

public final class TwoThreads {

    /**
     * Calls next count times on each of two threads at once; returns what each thread got, in order.
     */
    public static long[][] take(int count, LongSupplier next) throws InterruptedException {
        long[][] taken = new long[2][count];
        Thread[] threads = new Thread[2];
        for (int t = 0; t < 2; t++) {
            long[] mine = taken[t];
            threads[t] = new Thread(() -> {
                for (int i = 0; i < count; i++) {
                    mine[i] = next.getAsLong();
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        return taken;
    }
}
