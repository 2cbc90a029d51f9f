/*
 * Relays staff-only chat that only holders of the "staffchat.staffchat" permission receive, with
 * text and colour codes taken from the plugin config. Players reach it in three ways: the
 * staffchat command with the message as arguments, the sctoggle command that diverts their normal
 * chat, or a normal chat message beginning with "#". The static toggled list ties the command
 * handler to the chat listener.
 */
package me.beltaza.astaffplugin.Base;

import java.util.Vector;

import me.beltaza.astaffplugin.AStaffPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class StaffChat implements Listener, CommandExecutor {

    private final AStaffPlugin plugin;

    public StaffChat(AStaffPlugin pl) {
        this.plugin = pl;
    }

    // Players whose normal chat is redirected to staff chat
    public static Vector<Player> toggled = new Vector<>();
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        // Read before the console check, so the "Prefix" key is loaded even when a console sender
        // is turned away.
        String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix"));

        // Both commands stop here for non-players, which makes the later Player casts valid.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoConsole")));
            return true;
        }
        if(cmd.getName().equalsIgnoreCase("staffchat")){
            if (!sender.hasPermission("staffchat.staffchat")  && !sender.isOp()){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission")));
            } else if (args.length == 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Usage")));
            } else {
                Player p = (Player) sender;
                StringBuilder stringBuilder = new StringBuilder();
                for (String arg : args) {
                    stringBuilder.append(arg).append(" ");
                }
                // Arguments are rejoined with single spaces, so ["hi", "&cthere"] becomes "hi
                // &cthere " before '&' codes become colours.
                Bukkit.broadcast(prefix + " " + ChatColor.RESET + p.getDisplayName() + ChatColor.DARK_GRAY + ChatColor.BOLD + ": " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', stringBuilder.toString()), "staffchat.staffchat");
            }
        } else if (cmd.getName().equalsIgnoreCase("sctoggle")){

            Player p = (Player) sender;
            if (!sender.hasPermission("staffchat.staffchat") && !sender.isOp()) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermission")));

            } else if (toggled.contains(p)) {
                // Running sctoggle again removes the player, so the command flips the state on
                // each use.
                toggled.remove(p);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ToggledOff")));

            } else if (!toggled.contains(p)) {
                toggled.add(p);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ToggledOn")));

            }
        }

        return true;

    }

    @EventHandler
    public void onAsyncPlayerChatEvent(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        // Splits on single spaces; the tokens are only used for the "#" check and for rejoining.
        String[] args = e.getMessage().split(" ");

        String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix"));
        if (toggled.contains(e.getPlayer())) {
            // Cancelling stops the normal public broadcast, so toggled messages reach staff only.
            e.setCancelled(true);
            StringBuilder stringBuilder = new StringBuilder();
            for (String arg : args) {
                stringBuilder.append(arg).append(" ");
            }
            Bukkit.broadcast(prefix + " " + ChatColor.RESET + p.getDisplayName() + ChatColor.DARK_GRAY + ChatColor.BOLD + ": " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', stringBuilder.toString()), "staffchat.staffchat");
        }
        // Messages starting with "#" are sent to staff chat
        else if (args[0].startsWith("#") && p.hasPermission("staffchat.staffchat")) {
               // The "#" route needs at least two tokens: "#hi there" gives two and is relayed as
               // "hi there ", while "#hello" gives one and only earns the usage reply.
               if (args.length > 1) {
                   e.setCancelled(true);
                   String withoutPrefix = removeFirstCharacter(e.getMessage());
                   String[] argsWithoutPrefix = withoutPrefix.split(" ");
                   StringBuilder stringBuilder = new StringBuilder();
                   // Removing only the leading "#" keeps the token count of args, so argsWithoutPrefix can be
                   // indexed up to args.length. A lone "#" token becomes an empty first token.
                   for (int j = 0; j < args.length; j++) {
                       stringBuilder.append(argsWithoutPrefix[j]).append(" ");
                   }

                   Bukkit.broadcast(prefix + " " + ChatColor.RESET + p.getDisplayName() + ChatColor.DARK_GRAY + ChatColor.BOLD + ":" + ChatColor.RESET   + ChatColor.translateAlternateColorCodes('&',  stringBuilder.toString()), "staffchat.staffchat");
               } else {
                   e.setCancelled(true);
                   p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PrefixUsage")));
               }
        }


    }

    /**
     * substring(1) needs at least one character; the only caller passes a message whose first
     * token starts with "#".
     */
    public String removeFirstCharacter(String string) {
        return string.substring(1);
    }

}
