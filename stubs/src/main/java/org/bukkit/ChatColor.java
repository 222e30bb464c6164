// Stand-in for the Bukkit server API: chat colours and their codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Bukkit defines every colour, but this stub has only YELLOW.
     */
    YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** Turns altColorChar into '§' wherever it stands before a colour or format code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
