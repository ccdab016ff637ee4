// Stand-in for Minecraft 1.21.1's ChatFormatting: the § codes and colour names of chat text.
package net.minecraft;

public enum ChatFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
    GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
    WHITE('f'), OBFUSCATED('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    public String getName() {
        return name().toLowerCase();
    }

    public static String stripFormatting(String text) {
        return text == null ? null : text.replaceAll("§[0-9a-fk-orA-FK-OR]", "");
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
