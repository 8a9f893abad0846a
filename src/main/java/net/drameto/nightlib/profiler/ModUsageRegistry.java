/*
 * Process-wide table that maps each mod id to the one ProfiledMod that gathers its errors and
 * timed sections; entries are created on the first register call and never removed.
 */
package net.drameto.nightlib.profiler;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class ModUsageRegistry {

    private static final Map<String, ProfiledMod> MODS = new ConcurrentHashMap<>();

    private ModUsageRegistry() {
    }

    /** The support URL may be null. Registering an id again returns its first registration. */
    public static ProfiledMod register(String modId, String supportUrl) {
        // computeIfAbsent builds the entry at most once even when threads race, so every caller
        // gets the same instance.
        return MODS.computeIfAbsent(modId, id -> new ProfiledMod(id, supportUrl));
    }

    public static Optional<ProfiledMod> get(String modId) {
        return Optional.ofNullable(MODS.get(modId));
    }

    public static Collection<ProfiledMod> getAll() {
        // A live view: mods registered later appear in it, and it has no fixed order.
        return MODS.values();
    }
}
