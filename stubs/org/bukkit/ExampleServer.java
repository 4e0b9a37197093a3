// Example for the stand-in for the Bukkit server API: it plays the server's part and no more.
package org.bukkit;

import java.nio.file.Files;
import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/** Starts a server, loads the plug-in and has two players do a few of its jobs. */
public final class ExampleServer {

    public static void main(String[] args) throws Exception {
        // Bukkit's Server is an interface with no public constructor, loadPlugin, join or tick;
        // here the stub builds the worlds itself and the example drives ticks by hand.
        Server server = new Server(Files.createTempDirectory("clan-server").toFile(), "world", "world_nether");
        server.loadPlugin();
        Player alice = server.join("Alice");
        Player bob = server.join("Bob");

        server.getPluginManager().callEvent(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, new Block("Divine", "", "preist", "")));
        alice.setHealth(5);
        alice.getInventory().setItemInMainHand(new ItemStack(Material.WOOD_SPADE, 1));
        server.getPluginManager().callEvent(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR, null));

        server.tick(20);
        bob.teleport(new Location(server.getWorld("world"), 1213, 81, 536));
        for (Entity entity : new ArrayList<>(bob.getWorld().getEntities())) {
            if ((ChatColor.RED + "KING PIG").equals(entity.getCustomName())) {
                while (bob.getWorld().getEntities().contains(entity)) {
                    bob.setHealth(bob.getMaxHealth());
                    ((LivingEntity) entity).damage(100, bob);
                }
            }
        }
        server.tick(20);

        for (Player player : server.getOnlinePlayers()) {
            System.out.println(ChatColor.stripColor(player.getDisplayName()) + " was sent " + player.getMessages().size() + " messages, is at level " + player.getLevel());
        }
    }
}
