/*
 * Per-mod record created by ModUsageRegistry that holds its creation time, one ErrorStats and a
 * map of named SectionStats. Callers on any thread feed it through reportError and recordSection,
 * and readers get the live ErrorStats and a live view of the sections.
 */
package net.drameto.nightlib.profiler;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfiledMod {

    private final String modId;
    private final String supportUrl;
    /**
     * Set when the object is built, which is the first register call for this id.
     */
    private final long registeredAtMillis = System.currentTimeMillis();
    private final ErrorStats errorStats = new ErrorStats();
    private final Map<String, SectionStats> sections = new ConcurrentHashMap<>();

    ProfiledMod(String modId, String supportUrl) {
        this.modId = modId;
        this.supportUrl = supportUrl;
    }

    public String getModId() {
        return modId;
    }

    public long getRegisteredAtMillis() {
        return registeredAtMillis;
    }

    public Optional<String> getSupportUrl() {
        return Optional.ofNullable(supportUrl);
    }

    public ErrorStats getErrorStats() {
        return errorStats;
    }

    public Collection<SectionStats> getSections() {
        return sections.values();
    }

    public void reportError(Throwable error) {
        errorStats.record(error);
    }

    /** A new section is published with its first sample already in it. */
    public void recordSection(String name, long nanos) {
        // Creating and recording inside compute means two threads that first hit one name cannot
        // each build a SectionStats and lose a sample.
        sections.compute(name, (key, stats) -> (stats == null ? new SectionStats(key) : stats).record(nanos));
    }
}
