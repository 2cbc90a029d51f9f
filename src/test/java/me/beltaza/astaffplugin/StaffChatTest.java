/*
 * Drives the plugin through the stub server: each test feeds lines as a sender, then compares
 * every message that sender received.
 */
package me.beltaza.astaffplugin;

import static org.junit.Assert.assertEquals;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class StaffChatTest {
    /**
     * alice is op and holds every permission; bob holds none; carol holds only
     * staffchat.staffchat.
     */
    Player alice = new Player("alice", true), bob = new Player("bob", false), carol = new Player("carol", false, "staffchat.staffchat");

    @Before
    public void start() throws Exception {
        // Resets the stub server and enables a new plugin instance before each test.
        Bukkit.start(alice, bob, carol);
    }

    // Colour codes shown as '$'.
    static String received(CommandSender sender) {
        return sender.received.toString().replace('\u00a7', '$');
    }

    @Test
    public void staffchat() throws Exception {
        Bukkit.line(alice, "/staffchat &ahi");
        Bukkit.line(alice, "/staffchat");
        Bukkit.line(bob, "/staffchat hi");
        Bukkit.line(Bukkit.console, "/staffchat hi");
        // alice gets her own staff message, then the usage line for the bare command.
        assertEquals("[$c[Staff] $ralice$8$l: $r$ahi , $cUsage: /staffchat <message>]", received(alice));
        assertEquals("[$c[Staff] $ralice$8$l: $r$ahi ]", received(carol));
        assertEquals("[$cNo permission.]", received(bob));
        assertEquals("[$cPlayers only.]", received(Bukkit.console));
    }

    @Test
    public void sctoggle() throws Exception {
        Bukkit.line(carol, "/sctoggle");
        Bukkit.line(carol, "secret");
        Bukkit.line(carol, "#hi");
        Bukkit.line(carol, "/sctoggle");
        Bukkit.line(carol, "public");
        // While toggled on, even '#hi' goes to staff chat whole, with the prefix kept.
        assertEquals("[$aStaff chat on., $c[Staff] $rcarol$8$l: $rsecret , $c[Staff] $rcarol$8$l: $r#hi , $cStaff chat off., <carol> public]", received(carol));
    }

    @Test
    public void hashPrefix() throws Exception {
        Bukkit.line(carol, "#hello team");
        Bukkit.line(carol, "#hi");
        Bukkit.line(bob, "#not staff");
        // '#hello team' becomes staff chat, '#hi' alone is refused, and bob's line stays public.
        assertEquals("[$c[Staff] $rcarol$8$l:$rhello team , $cA message must follow #., <bob> #not staff]", received(carol));
    }
}
