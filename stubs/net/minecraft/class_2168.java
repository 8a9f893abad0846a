// Stand-in for Minecraft's ServerCommandSource: every text it gets goes to one consumer.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public record class_2168(Consumer<class_2561> output) {
    /**
     * The boolean is ignored; Minecraft uses it to also notify operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        output.accept(feedback.get());
    }

    public void method_9213(class_2561 error) {
        output.accept(error);
    }
}
