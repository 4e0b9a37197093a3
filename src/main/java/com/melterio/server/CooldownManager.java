package com.melterio.server;

import java.util.HashMap;

import org.bukkit.entity.Player;

/** Cooldowns per player: one for evanescing and healing, one for the berserker's bulk. */
public class CooldownManager {

	private static HashMap<Player, Long> cooldown = new HashMap<Player, Long>();
	private static HashMap<Player, Long> cooldownBerserk = new HashMap<Player, Long>();

	/** True when no cooldown is running for the player. */
	public static boolean checkCooldown(Player player) {
		return isFree(cooldown, player);
	}

	public static void setCooldown(Player player, int seconds) {
		cooldown.put(player, System.currentTimeMillis() + seconds * 1000L);
	}

	public static boolean checkCooldownBerserk(Player player) {
		return isFree(cooldownBerserk, player);
	}

	public static void setCooldownBerserk(Player player, int seconds) {
		cooldownBerserk.put(player, System.currentTimeMillis() + seconds * 1000L);
	}

	private static boolean isFree(HashMap<Player, Long> cooldowns, Player player) {
		return !cooldowns.containsKey(player) || cooldowns.get(player) <= System.currentTimeMillis();
	}
}
