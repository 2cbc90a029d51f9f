// Stand-in for the Bukkit API: the server, and a trial console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    public static final CommandSender console = new CommandSender("console", true);
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static final Map<String, Command> commands = new HashMap<>();

    public static void start(Player... online) throws Exception {
        console.received.clear();
        players.clear();
        listeners.clear();
        commands.clear();
        for (Player p : online) {
            players.put(p.name, p);
        }
        Map<String, Object> plugin = load("plugin.yml");
        for (Object name : ((Map<?, ?>) plugin.get("commands")).keySet()) {
            commands.put((String) name, new Command((String) name));
        }
        ((JavaPlugin) Class.forName((String) plugin.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public static <T> T load(String resource) {
        return new Yaml().load(Bukkit.class.getResourceAsStream("/" + resource));
    }

    /**
     * Returns nothing here, whereas Bukkit's broadcast returns the number of recipients.
     */
    public static void broadcast(String message, String permission) {
        for (Player p : players.values()) {
            if (p.hasPermission(permission)) {
                p.sendMessage(message);
            }
        }
    }

    public static PluginManager getPluginManager() {
        // Only stores the listener, ignoring the plugin argument.
        return (listener, plugin) -> listeners.add(listener);
    }

    public static Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public static void line(CommandSender sender, String line) throws Exception {
        if (line.startsWith("/")) {
            String[] words = line.substring(1).split(" ");
            Command command = commands.get(words[0]);
            // onCommand's result is ignored here; Bukkit shows the usage message when it is false.
            command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, line);
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class)) {
                    // Every @EventHandler method is called with the chat event; Bukkit matches
                    // handlers by event type.
                    method.invoke(listener, event);
                }
            }
        }
        if (!event.cancelled) {
            for (Player p : players.values()) {
                p.sendMessage("<" + sender.name + "> " + line);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start(new Player("alice", true), new Player("bob", false), new Player("carol", false, "staffchat.staffchat"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] parts = in.nextLine().split(" ", 2);
            line(parts[0].equals("console") ? console : players.get(parts[0]), parts[1]);
        }
    }
}
