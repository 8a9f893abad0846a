/*
 * Keeps a running count of the errors one mod has reported, plus the class name, message and
 * wall-clock time of only the newest, which each record call overwrites.
 */
package net.drameto.nightlib.profiler;

public final class ErrorStats {

    private long totalCount;
    private String lastErrorType;
    private String lastErrorMessage;
    private long lastErrorMillis;

    synchronized void record(Throwable error) {
        totalCount++;
        lastErrorType = error.getClass().getName();
        // Stays null for errors built without a message, such as new RuntimeException().
        lastErrorMessage = error.getMessage();
        lastErrorMillis = System.currentTimeMillis();
    }

    /**
     * Until this is true, the last-error getters return null and zero.
     */
    public boolean hasErrors() {
        return totalCount > 0;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public String getLastErrorType() {
        return lastErrorType;
    }

    public String getLastErrorMessage() {
        return lastErrorMessage;
    }

    public long getLastErrorMillis() {
        return lastErrorMillis;
    }
}
