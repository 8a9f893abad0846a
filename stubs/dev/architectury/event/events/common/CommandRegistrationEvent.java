// Stand-in for Architectury's CommandRegistrationEvent: fired when the server builds its commands.
package dev.architectury.event.events.common;

import com.mojang.brigadier.CommandDispatcher;
import dev.architectury.event.Event;
import net.minecraft.class_2168;

public interface CommandRegistrationEvent {
    Event<CommandRegistrationEvent> EVENT = new Event<>();

    /**
     * Architectury types both trailing parameters; here they are Object.
     */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
