// Stand-in for Bukkit's NamespacedKey: the plugin's name, lower-cased, and a key.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {

    public NamespacedKey(JavaPlugin plugin, String key) {
        // The key is kept as given, while Bukkit lower-cases it and rejects invalid characters.
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }
}
