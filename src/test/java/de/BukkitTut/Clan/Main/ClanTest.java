/*
 * Sets up the test server used by every plug-in test and checks that loading the plug-in wires its
 * join handling and its timed mob spawning.
 */
package de.BukkitTut.Clan.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ClanTest {

	@TempDir
	File root;

	/**
	 * Starts a server in root with the worlds world and world_nether and loads the plug-in from
	 * plugin.yml, after the admin has put each named player into the clan that follows his name.
	 */
	public static Server start(File root, String... nameAndClan) throws Exception {
		StringBuilder players = new StringBuilder();
		for (int i = 0; i < nameAndClan.length; i += 2) {
			// Keys are name-based UUIDs of OfflinePlayer: plus the name, the form joined players
			// are matched by; an odd count of arguments throws at i + 1.
			UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + nameAndClan[i]).getBytes(StandardCharsets.UTF_8));
			players.append(uuid).append(":\n  clan: ").append(nameAndClan[i + 1]).append('\n');
		}
		File file = new File(root, "plugins/Clan/players.yml");
		// The plugins/Clan folder must exist before the write; loadPlugin later derives the same
		// folder from plugin.yml's name.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), players.toString().getBytes(StandardCharsets.UTF_8));
		Server server = new Server(root, "world", "world_nether");
		server.loadPlugin();
		return server;
	}

	@Test
	void startRegistersListenersAndSchedulesSpawning() throws Exception {
		Server server = start(root);
		World world = server.getWorld("world");
		Player alice = server.join("Alice");
		assertTrue(Files.readAllLines(new File(root, "plugins/Clan/players.yml").toPath()).contains("  rank: GUEST"));

		// Only Alice at first; the timer's first run at tick 20 adds 31 mobs, 5 groups of 6 plus
		// the King Pig, for 32.
		assertEquals(1, world.getEntities().size());
		server.tick(20);
		assertEquals(32, world.getEntities().size());

		Entity mob = world.getEntities().get(1);
		((LivingEntity) mob).damage(1, alice);
		assertTrue(alice.getHealth() < 20);
	}
}
