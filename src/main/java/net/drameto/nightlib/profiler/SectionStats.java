/*
 * Running timing totals for one named section: each record call adds a sample to a count, a
 * nanosecond sum and a maximum, and stamps the wall-clock time.
 */
package net.drameto.nightlib.profiler;

public final class SectionStats {

    private final String name;
    private long count;
    private long totalNanos;
    private long maxNanos;
    private long lastRecordedMillis;

    SectionStats(String name) {
        this.name = name;
    }

    synchronized SectionStats record(long nanos) {
        count++;
        totalNanos += nanos;
        maxNanos = Math.max(maxNanos, nanos);
        lastRecordedMillis = System.currentTimeMillis();
        // Returns itself so ProfiledMod can store the result as the map value.
        return this;
    }

    public String getName() {
        return name;
    }

    public long getCount() {
        return count;
    }

    public long getAverageNanos() {
        // Samples of 3,000,000 and 1,000,000 ns give 4,000,000 / 2 = 2,000,000, and any remainder
        // is dropped; ProfiledMod publishes a section only after its first sample, so count is at
        // least 1 there.
        return totalNanos / count;
    }

    public long getMaxNanos() {
        return maxNanos;
    }

    public long getTotalNanos() {
        return totalNanos;
    }

    public long getLastRecordedMillis() {
        return lastRecordedMillis;
    }
}
