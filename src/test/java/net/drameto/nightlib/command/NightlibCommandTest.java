/*
 * JUnit tests that drive NightlibCommand through a Brigadier dispatcher, capturing every text sent
 * to the command source and comparing it line by line. The command is registered once, and its
 * registration listeners are then replayed into one shared dispatcher; run() returns the command's
 * int result followed by the captured strings. The registry and the platform mod list are static
 * and persist across tests, so the first, ordered test checks the empty list before any mod
 * exists, and each later test uses ids of its own.
 */
package net.drameto.nightlib.command;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.platform.Mod;
import dev.architectury.platform.Platform;
import java.util.*;
import net.drameto.nightlib.profiler.ModUsageRegistry;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import org.junit.jupiter.api.*;

/**
 * Unannotated tests get JUnit's default order, which sorts after 1, so the empty-registry check
 * always runs first.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NightlibCommandTest {
    static final List<class_2561> TEXTS = new ArrayList<>();
    static final class_2168 SOURCE = new class_2168(TEXTS::add);
    static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();

    @BeforeAll
    static void load() {
        // Fixes the default locale so number formatting in the expected strings does not depend on
        // the machine.
        Locale.setDefault(Locale.US);
        NightlibCommand.register();
        // Replays each registered listener into the test dispatcher, passing null for the two
        // untyped trailing arguments.
        CommandRegistrationEvent.EVENT.listeners.forEach(listener -> listener.register(DISPATCHER, null, null));
    }

    static List<String> run(String input) {
        TEXTS.clear();
        // The command's return value comes first, as a string: 0 when the lookup fails and 2 when
        // two mods are listed.
        List<String> lines = new ArrayList<>(List.of("" + DISPATCHER.execute(input, SOURCE)));
        TEXTS.forEach(text -> lines.add(text.string()));
        return lines;
    }

    @Test
    @Order(1)
    void modsListsRegisteredModsById() {
        assertEquals(List.of("0", "No mods are currently registered with NightLib."), run("nightlib mods"));
        // Registering zeta again with another URL must return the very same instance.
        assertSame(ModUsageRegistry.register("zeta", null), ModUsageRegistry.register("zeta", "https://other"));
        Platform.addMod(new Mod("alpha", "Alpha", "2.1"));
        ModUsageRegistry.register("alpha", null);
        // zeta has no Platform entry, so it is shown as not loaded, while alpha picks up its name
        // and version from Platform.
        assertEquals(List.of("2", "NightLib - Registered mods (2)", "", " - alpha (Alpha) v2.1",
                " - zeta (not currently loaded)"), run("nightlib mods"));
    }

    @Test
    void infoShowsRegisteredModOnly() {
        assertEquals("0", run("nightlib info nope").get(0));
        // TEXTS still holds the failed run's output, so index 0 is its first message.
        assertEquals(0xFD4E4E, TEXTS.get(0).style().color().rgb());
        // The dispatcher here reports an incomplete or unparsable command by throwing
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> run("nightlib info"));
        Platform.addMod(new Mod("quiet", "Quiet", "1.0"));
        ModUsageRegistry.register("quiet", "https://quiet");
        // The mod was registered moments ago, so its age reads 0s, and with no section recorded
        // the no-usage line is shown.
        assertEquals(List.of("1", "Information about Quiet", "", "Registered with NightLib: 0s ago", "Support: https://quiet",
                "", "Resource usage: this mod has not reported any usage data to NightLib yet."), run("nightlib info quiet"));
    }

    @Test
    void infoShowsReportedErrorsAndSections() {
        var busy = ModUsageRegistry.register("busy", null);
        busy.reportError(new IllegalStateException("boom"));
        // Index 6 is the first line after the header block; it must show the error class with its
        // message in brackets.
        assertTrue(run("nightlib info busy").get(6).contains("IllegalStateException (boom)"));
        busy.reportError(new RuntimeException());
        busy.recordSection("tick", 3_000_000);
        busy.recordSection("tick", 1_000_000);
        busy.recordSection("load", 2_500_000);
        // RuntimeException has no message, so only its class is shown; tick averages (3 + 1) / 2 =
        // 2.000ms, and sections are listed by name, load before tick.
        assertEquals(List.of("Errors: 2 reported | last: java.lang.RuntimeException | 0s ago",
                "Resource usage (via NightLib profiler API):", "",
                "  load: 1 samples | avg 2.500ms | max 2.500ms | total 2.500ms | last active 0s ago",
                "  tick: 2 samples | avg 2.000ms | max 3.000ms | total 4.000ms | last active 0s ago"),
                run("nightlib info busy").subList(6, 11));
    }

    @Test
    void completionOffersMatchingIds() {
        ModUsageRegistry.register("quake", null);
        // quiet shares qu but not qua, so only quake matches the typed word.
        assertEquals(List.of("quake"), DISPATCHER.getCompletionSuggestions("nightlib info qua", SOURCE).join().texts());
    }
}
