/*
 * Hooks a Brigadier command tree into Architectury's command registration event, and answers each
 * subcommand from the shared ModUsageRegistry, with Platform's loaded-mod data added for each mod.
 * Both handlers copy their lists and sort them before printing, so output is ordered by mod id or
 * section name. Every output line goes through the send helpers, which wrap the text in a colored
 * component that is bold only for headers. Timestamps are shown relative to the current wall clock
 * by formatAgo, and nanosecond figures are shown as milliseconds by formatMillis.
 */
package net.drameto.nightlib.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.platform.Mod;
import dev.architectury.platform.Platform;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_5251;
import net.drameto.nightlib.profiler.ErrorStats;
import net.drameto.nightlib.profiler.ModUsageRegistry;
import net.drameto.nightlib.profiler.ProfiledMod;
import net.drameto.nightlib.profiler.SectionStats;

/**
 * Registers the {@code /nightlib} commands.
 *
 * <ul>
 *   <li>{@code /nightlib mods} — lists all mods that are registered
 *       in the {@link ModUsageRegistry}.</li>
 *   <li>{@code /nightlib info <modId>} — details about one registered
 *       mod, including the mod's name from {@link Platform}, the
 *       provided support URL, reported errors, and the resource usage
 *       reported through the NightLib profiler API.</li>
 * </ul>
 */
public final class NightlibCommand {

    /**
     * Packed 0xRRGGBB colors that colored applies, one for each kind of output line.
     */
    private static final int COLOR_TITLE = 0x54F45F;
    private static final int COLOR_REGISTERED = 0xF4FD4E;
    private static final int COLOR_SUPPORT = 0xFD4ED5;
    private static final int COLOR_ERROR = 0xFD4E4E;
    private static final int COLOR_RESOURCE = 0xAEFCFC;
    private static final int COLOR_MOD_LIST = 0xDBCDF0;
    private static final int COLOR_MUTED = 0x9A9A9A;

    private NightlibCommand() {
    }

    /**
     * Only adds a listener, so the tree reaches a dispatcher when the event fires. The info branch
     * takes a single word() argument, so a mod id typed there cannot contain spaces.
     */
    public static void register() {
        CommandRegistrationEvent.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(
                        class_2170.method_9247("nightlib")
                                .then(class_2170.method_9247("mods")
                                        .executes(NightlibCommand::listMods))
                                .then(class_2170.method_9247("info")
                                        .then(class_2170.method_9244("mod", StringArgumentType.word())
                                                .suggests(NightlibCommand::suggestRegisteredMods)
                                                .executes(NightlibCommand::showModInfo)))
                )
        );
    }

    /**
     * Offers the id of every registered mod for completion, including mods the platform has not
     * loaded.
     */
    private static CompletableFuture<Suggestions> suggestRegisteredMods(CommandContext<class_2168> ctx, SuggestionsBuilder builder) {
        return class_2172.method_9264(
                ModUsageRegistry.getAll().stream().map(ProfiledMod::getModId),
                builder
        );
    }

    private static int listMods(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();

        // Sorts a copy, so the registry's own collection is never reordered.
        List<ProfiledMod> mods = new ArrayList<>(ModUsageRegistry.getAll());
        mods.sort(Comparator.comparing(ProfiledMod::getModId));

        // Returns 0 when nothing is listed; otherwise the result is the number of mods printed.
        if (mods.isEmpty()) {
            sendLine(source, "No mods are currently registered with NightLib.", COLOR_MUTED);
            return 0;
        }

        sendHeader(source, "NightLib - Registered mods (" + mods.size() + ")", COLOR_TITLE);
        sendBlank(source);

        for (ProfiledMod mod : mods) {
            // A mod can be registered without being loaded, and then no name or version exists.
            // For example, an unloaded "foo" prints " - foo (not currently loaded)".
            Optional<Mod> platformMod = Platform.getOptionalMod(mod.getModId());
            String line;
            if (platformMod.isPresent()) {
                Mod pm = platformMod.get();
                line = " - " + mod.getModId() + " (" + pm.getName() + ") v" + pm.getVersion();
            } else {
                line = " - " + mod.getModId() + " (not currently loaded)";
            }
            sendLine(source, line, COLOR_MOD_LIST);
        }

        return mods.size();
    }

    private static int showModInfo(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        String modId = StringArgumentType.getString(ctx, "mod");

        Optional<ProfiledMod> profiledOpt = ModUsageRegistry.get(modId);
        // An unknown id sends only this error text, with no header, and returns 0.
        if (profiledOpt.isEmpty()) {
            source.method_9213(colored(
                    "Mod '" + modId + "' is not registered with NightLib. "
                            + "Run /nightlib mods to see the list of registered mods.",
                    COLOR_ERROR,
                    false
            ));
            return 0;
        }

        ProfiledMod profiled = profiledOpt.get();
        Optional<Mod> platformMod = Platform.getOptionalMod(modId);
        // Falls back to the raw id when the platform has no mod with that id.
        String displayName = platformMod.map(Mod::getName).orElse(modId);

        sendHeader(source, "Information about " + displayName, COLOR_TITLE);
        sendBlank(source);

        if (platformMod.isEmpty()) {
            sendLine(source, "(Registered with NightLib, but not currently loaded on this platform.)", COLOR_MUTED);
        }

        sendLine(
                source,
                "Registered with NightLib: " + formatAgo(profiled.getRegisteredAtMillis()),
                COLOR_REGISTERED
        );

        // The support line is skipped when no URL was provided.
        profiled.getSupportUrl().ifPresent(url ->
                sendLine(source, "Support: " + url, COLOR_SUPPORT)
        );

        sendBlank(source);

        ErrorStats errorStats = profiled.getErrorStats();
        if (errorStats.hasErrors()) {
            // Produces lines such as "Errors: 1,234 reported | last: IOException (timeout) | 5s
            // ago". The parenthesised part is dropped when the last message is null, and %,d
            // groups digits by the default locale.
            String errorLine = String.format(
                    "Errors: %,d reported | last: %s%s | %s",
                    errorStats.getTotalCount(),
                    errorStats.getLastErrorType(),
                    errorStats.getLastErrorMessage() != null
                            ? " (" + errorStats.getLastErrorMessage() + ")"
                            : "",
                    formatAgo(errorStats.getLastErrorMillis())
            );
            sendLine(source, errorLine, COLOR_ERROR);
        }

        // Works on a copy, so sorting by name leaves the profiled mod's own collection untouched.
        List<SectionStats> sections = new ArrayList<>(profiled.getSections());
        if (sections.isEmpty()) {
            sendLine(
                    source,
                    "Resource usage: this mod has not reported any usage data to NightLib yet.",
                    COLOR_MUTED
            );
        } else {
            sections.sort(Comparator.comparing(SectionStats::getName));
            sendLine(source, "Resource usage (via NightLib profiler API):", COLOR_RESOURCE);
            sendBlank(source);
            for (SectionStats stats : sections) {
                // Average, max and total are nanosecond values converted to milliseconds. The
                // last-active time is relative to now.
                String line = String.format(
                        "  %s: %,d samples | avg %s | max %s | total %s | last active %s",
                        stats.getName(),
                        stats.getCount(),
                        formatMillis(stats.getAverageNanos()),
                        formatMillis(stats.getMaxNanos()),
                        formatMillis(stats.getTotalNanos()),
                        formatAgo(stats.getLastRecordedMillis())
                );
                sendLine(source, line, COLOR_RESOURCE);
            }
        }

        // Any registered mod returns 1, whether or not it has error or usage data.
        return 1;
    }

    /**
     * Differs from sendHeader only in the bold flag. The component is built inside the supplier
     * passed to the source.
     */
    private static void sendLine(class_2168 source, String text, int rgb) {
        source.method_9226(() -> colored(text, rgb, false), false);
    }

    private static void sendHeader(class_2168 source, String text, int rgb) {
        source.method_9226(() -> colored(text, rgb, true), false);
    }

    /**
     * Sends the empty component from class_2561::method_43473 as a spacer line.
     */
    private static void sendBlank(class_2168 source) {
        source.method_9226(class_2561::method_43473, false);
    }

    /**
     * Makes a literal component, then sets its color and bold flag in one style update.
     */
    private static class_2561 colored(String text, int rgb, boolean bold) {
        return class_2561.method_43470(text).method_27694(style ->
                style.method_27703(class_5251.method_27717(rgb)).method_10982(bold)
        );
    }

    /**
     * Takes nanoseconds and prints milliseconds to three decimals, using the default locale's
     * separator. For example, 1,500,000 ns gives "1.500ms".
     */
    private static String formatMillis(long nanos) {
        return String.format("%.3fms", nanos / 1_000_000.0);
    }

    private static String formatAgo(long millis) {
        // Timestamps in the future clamp to zero, and the difference is truncated to whole
        // seconds.
        long deltaSeconds = Math.max(0L, System.currentTimeMillis() - millis) / 1000L;
        long hours = deltaSeconds / 3600L;
        long minutes = (deltaSeconds % 3600L) / 60L;
        long seconds = deltaSeconds % 60L;
        StringBuilder sb = new StringBuilder();
        // For example, 3,725,000 ms ago gives 3725 s: 3725 / 3600 = 1 h, 125 / 60 = 2 m and 125 %
        // 60 = 5 s, so the result is "1h 2m 5s ago". Minutes always appear when hours do, so 3600
        // s gives "1h 0m 0s ago", while 59 s gives "59s ago".
        if (hours > 0) sb.append(hours).append("h ");
        if (hours > 0 || minutes > 0) sb.append(minutes).append("m ");
        sb.append(seconds).append("s ago");
        return sb.toString();
    }
}
