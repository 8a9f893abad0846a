// Stand-in for Minecraft's Text: a string with a style.
package net.minecraft;

import java.util.function.UnaryOperator;

public record class_2561(String string, class_2583 style) {
    public static class_2561 method_43470(String string) {
        return new class_2561(string, new class_2583(null, false));
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    /**
     * Minecraft's version restyles this text in place and returns it.
     */
    public class_2561 method_27694(UnaryOperator<class_2583> styler) {
        return new class_2561(string, styler.apply(style));
    }
}
