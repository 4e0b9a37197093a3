// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.inventory.PlayerInventory;

/**
 * Unlike Bukkit's Player interface, which only the server creates, this class builds a player from
 * a name, a location and whether it played before.
 */
public class Player extends LivingEntity {

    private final String name;
    private final boolean playedBefore;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<Player> hidden = new HashSet<>();
    private String displayName;
    private boolean sneaking;
    private boolean op;
    private int level;
    private int exp;

    public Player(String name, Location location, boolean playedBefore) {
        super(location, 20);
        this.name = name;
        this.displayName = name;
        this.playedBefore = playedBefore;
    }

    /** The offline-mode UUID of the name. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Only prints the sound's name to the log and ignores the location, volume and pitch, where
     * Bukkit plays the sound to the client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[" + name + "] hears " + sound);
    }

    public void hidePlayer(Player player) {
        if (player != this) {
            hidden.add(player);
        }
    }

    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The points from this level to the next. */
    public int getExpToLevel() {
        return level >= 30 ? 9 * level - 158 : level >= 15 ? 5 * level - 38 : 2 * level + 7;
    }

    public void giveExp(int amount) {
        int oldLevel = level;
        exp += amount;
        while (exp >= getExpToLevel()) {
            exp -= getExpToLevel();
            level++;
        }
        if (level != oldLevel) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerLevelChangeEvent(this, oldLevel, level));
        }
    }

    /** Adds levels, or takes them as enchanting does when amount is negative. */
    public void giveExpLevels(int amount) {
        int oldLevel = level;
        level = Math.max(0, level + amount);
        Bukkit.getServer().getPluginManager().callEvent(new PlayerLevelChangeEvent(this, oldLevel, level));
    }

    @Override
    public boolean teleport(Location location) {
        World from = getWorld();
        super.teleport(location);
        if (from != location.getWorld()) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
        }
        return true;
    }
}
