package de.BukkitTut.Clan.Methods;

import de.BukkitTut.Clan.Main.Clan;

public class Player {

	/** The player's clan from players.yml, written there by the server's admin, or null for none. */
	public static String getClan(org.bukkit.entity.Player player) {
		return Clan.getfileManager().getConfig().getString(player.getUniqueId() + ".clan");
	}
}
