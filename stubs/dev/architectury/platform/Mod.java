// Stand-in for Architectury's Mod: a mod that the loader has loaded.
package dev.architectury.platform;

public record Mod(String getModId, String getName, String getVersion) {
}
