package com.melterio.server;

import net.md_5.bungee.api.ChatColor;

/** A player's rank; a TROY rank is the Heinous side's rank of the same class. */
public enum Rank {

	GUEST("GUEST", ChatColor.GRAY),
	ASSASIN("ASSASIN", ChatColor.DARK_GREEN),
	PRIEST("PRIEST", ChatColor.BLUE),
	BERSERKER("BERSERKER", ChatColor.RED),
	TROYASSASIN("ASSASIN", ChatColor.DARK_GREEN),
	TROYPRIEST("PRIEST", ChatColor.BLUE),
	TROYBERSERKER("BERSERKER", ChatColor.RED);

	private final String name;
	private final ChatColor color;

	Rank(String name, ChatColor color) {
		this.name = name;
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public ChatColor getColor() {
		return color;
	}
}
