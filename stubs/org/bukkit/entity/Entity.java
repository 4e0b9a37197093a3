// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

/**
 * Unlike Bukkit, where Entity is an interface and only the server spawns entities, this class adds
 * each new object to its world's entity list.
 */
public class Entity extends CommandSender {

    private final UUID uniqueId = UUID.randomUUID();
    private final Set<String> scoreboardTags = new HashSet<>();
    private Location location;
    private String customName;
    private Vector velocity = new Vector(0, 0, 0);
    private EntityDamageEvent lastDamageCause;

    /** Creates the entity in the world of this location. */
    public Entity(Location location) {
        this.location = location;
        getWorld().getEntities().add(this);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getName() {
        return customName != null ? customName : getClass().getSimpleName();
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always returns true, while Bukkit's teleport reports whether the move succeeded.
     */
    public boolean teleport(Location location) {
        getWorld().getEntities().remove(this);
        this.location = location;
        getWorld().getEntities().add(this);
        return true;
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }

    /** Nothing falls in this stand-in. */
    public boolean isOnGround() {
        return true;
    }

    /** The other entities of this world inside the box of x, y and z blocks each way around this one. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getEntities().stream().filter(entity -> entity != this
                && Math.abs(entity.location.getX() - location.getX()) <= x
                && Math.abs(entity.location.getY() - location.getY()) <= y
                && Math.abs(entity.location.getZ() - location.getZ()) <= z).collect(Collectors.toList());
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean visible) {
        // this stand-in draws no name tags
    }

    public Set<String> getScoreboardTags() {
        return scoreboardTags;
    }

    public boolean addScoreboardTag(String tag) {
        return scoreboardTags.add(tag);
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent event) {
        this.lastDamageCause = event;
    }
}
