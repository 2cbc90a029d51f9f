// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

public interface FileConfiguration {
    String getString(String path);
}
