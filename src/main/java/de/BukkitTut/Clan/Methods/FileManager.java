package de.BukkitTut.Clan.Methods;

import com.melterio.server.Rank;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/** players.yml in the plug-in's data folder: each player's rank and clan under his UUID. */
public class FileManager {

	private final File file;
	private final YamlConfiguration config;

	public FileManager(File dataFolder) {
		file = new File(dataFolder, "players.yml");
		config = YamlConfiguration.loadConfiguration(file);
	}

	public YamlConfiguration getConfig() {
		return config;
	}

	/** The stored rank, or GUEST for a player with none. */
	public Rank getRank(Player player) {
		String rank = config.getString(player.getUniqueId() + ".rank");
		return rank == null ? Rank.GUEST : Rank.valueOf(rank);
	}

	public void setRank(Player player, Rank rank) {
		setRank(player.getUniqueId(), rank);
	}

	public void setRank(UUID uuid, Rank rank) {
		config.set(uuid + ".rank", rank.name());
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
