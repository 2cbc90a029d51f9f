// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final Map<String, String> config = Bukkit.load("config.yml");

    public abstract void onEnable();

    public Command getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        // getString here is a flat map lookup with no dotted paths.
        return config::get;
    }
}
