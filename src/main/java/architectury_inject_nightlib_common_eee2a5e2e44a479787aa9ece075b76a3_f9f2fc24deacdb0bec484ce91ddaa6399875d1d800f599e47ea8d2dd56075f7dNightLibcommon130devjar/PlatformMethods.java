/*
 * Returns a fixed target name, "fabric", whenever the current platform target is requested.
 */
package architectury_inject_nightlib_common_eee2a5e2e44a479787aa9ece075b76a3_f9f2fc24deacdb0bec484ce91ddaa6399875d1d800f599e47ea8d2dd56075f7dNightLibcommon130devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
