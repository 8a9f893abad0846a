// Stand-in for Architectury's Platform: the mods that the loader has loaded.
package dev.architectury.platform;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class Platform {
    private static final Map<String, Mod> MODS = new ConcurrentHashMap<>();

    public static Optional<Mod> getOptionalMod(String modId) {
        return Optional.ofNullable(MODS.get(modId));
    }

    /**
     * Architectury's Platform has no such method; the loader lists mods.
     */
    public static void addMod(Mod mod) {
        MODS.put(mod.getModId(), mod);
    }
}
