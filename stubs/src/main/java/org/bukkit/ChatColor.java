// Stand-in for Bukkit's ChatColor: the colours and formats that the plugin uses.
package org.bukkit;

public enum ChatColor {
    RED('c'), GREEN('a'), YELLOW('e'), GOLD('6'), WHITE('f'), DARK_GRAY('8'), AQUA('b'), LIGHT_PURPLE('d'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
