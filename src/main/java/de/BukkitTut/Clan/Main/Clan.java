/*
 * Plug-in start-up: opens players.yml through the file manager, registers the rank and mob
 * listeners, and runs the mob spawning pass on a timer.
 */
package de.BukkitTut.Clan.Main;

import com.melterio.server.RankListener;

import de.BukkitTut.Clan.Methods.FileManager;

import mobs.first.custom.Twilight;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Clan extends JavaPlugin {

	private static FileManager fileManager;

	@Override
	public void onEnable() {
		fileManager = new FileManager(getDataFolder());
		getServer().getPluginManager().registerEvents(new RankListener(this), this);
		getServer().getPluginManager().registerEvents(new Twilight(), this);
		// At 20 ticks a second, this runs after one second, then every 30 seconds.
		new BukkitRunnable() {
			@Override
			public void run() {
				Twilight.allMobsSpawning();
			}
		}.runTaskTimer(this, 20L, 600L);
	}

	public static FileManager getfileManager() {
		return fileManager;
	}
}
