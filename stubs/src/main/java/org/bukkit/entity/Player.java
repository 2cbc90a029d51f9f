// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * A class here; Bukkit's Player is an interface.
 */
public class Player extends CommandSender {
    public Player(String name, boolean op, String... permissions) {
        super(name, op, permissions);
    }

    public String getDisplayName() {
        return name;
    }
}
