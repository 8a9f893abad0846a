// Stand-in for the server and mod loader: loads this mod, runs commands typed on standard input.
package host;

import com.mojang.brigadier.CommandDispatcher;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.platform.Mod;
import dev.architectury.platform.Platform;
import java.util.Scanner;
import net.drameto.nightlib.command.NightlibCommand;
import net.drameto.nightlib.profiler.ModUsageRegistry;
import net.minecraft.class_2168;

public final class ConsoleServer {
    public static void main(String[] args) {
        Platform.addMod(new Mod("nightlib", "NightLib", "1.3.0"));
        Platform.addMod(new Mod("examplemod", "Example Mod", "1.0.0"));
        NightlibCommand.register();

        var example = ModUsageRegistry.register("examplemod", "https://example.com/support");
        long start = System.nanoTime();
        "nightlib".repeat(100_000).hashCode();
        example.recordSection("hashing", System.nanoTime() - start);
        try {
            Integer.parseInt("not a number");
        } catch (NumberFormatException e) {
            example.reportError(e);
        }

        var dispatcher = new CommandDispatcher<class_2168>();
        // Each registered listener gets the dispatcher but null for the build context and command
        // environment, unlike a real server, which passes both to Architectury's command
        // registration listeners.
        CommandRegistrationEvent.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null, null));
        var source = new class_2168(text -> System.out.println(text.string()));
        var in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().replaceFirst("^/", "");
            try {
                if (line.endsWith("\t")) {
                    dispatcher.getCompletionSuggestions(line.substring(0, line.length() - 1), source).join().texts().forEach(System.out::println);
                } else {
                    dispatcher.execute(line, source);
                }
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
