// Stand-in for Minecraft's Style: colour and bold.
package net.minecraft;

public record class_2583(class_5251 color, boolean bold) {
    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold);
    }
}
