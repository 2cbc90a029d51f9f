// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.*;

/**
 * A class here, whereas Bukkit's CommandSender is an interface.
 */
public class CommandSender {
    public final List<String> received = new ArrayList<>();
    public final String name;
    private final boolean op;
    private final List<String> permissions;

    public CommandSender(String name, boolean op, String... permissions) {
        this.name = name;
        this.op = op;
        this.permissions = Arrays.asList(permissions);
    }

    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public boolean isOp() {
        return op;
    }
}
