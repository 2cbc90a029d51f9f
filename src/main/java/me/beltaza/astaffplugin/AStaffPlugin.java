/*
 * Enables the plugin by creating one StaffChat and registering that same object as the chat
 * listener and as the executor of both staffchat and sctoggle.
 */
package me.beltaza.astaffplugin;

import me.beltaza.astaffplugin.Base.StaffChat;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class AStaffPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        StaffChat staffChat = new StaffChat(this);
        Bukkit.getPluginManager().registerEvents(staffChat, this);
        getCommand("staffchat").setExecutor(staffChat);
        getCommand("sctoggle").setExecutor(staffChat);
    }
}
