/*
 * Holds a custom mob's display name, the damage it deals back, its XP reward and its health, and
 * stores them on the spawned entity as scoreboard tags of the form MONSTER:KEY:value. spawn writes
 * those tags and from reads them back, so event handlers can rebuild a Monster from any entity
 * without keeping a registry.
 */
package mobs.first.custom;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

class Monster {

    private final String name;
    private final int damage;
    private final int xp;
    private final int health;

    public Monster(String name, int damage, int xp, int health) {
        this.name = name;
        this.damage = damage;
        this.xp = xp;
        this.health = health;
    }


    public String getName() {
        return name;
    }

    public int getDamage() {
        return damage;
    }

    public int getXp() {
        return xp;
    }

    public int getHealth() {
        return health;
    }



    /**
     * Rebuilds a Monster from the entity's tags. The split limit of 3 keeps colons inside a value,
     * so MONSTER:NAME:a:b yields the name a:b. Tags without three parts or without the MONSTER
     * prefix are skipped, a missing numeric tag leaves -1, and a non-numeric value throws
     * NumberFormatException. Returns null only when no NAME tag exists.
     */
    public static Monster from(Entity entity) {
        String name = null;
        int damage = -1;
        int xp = -1;
        int health = -1;

        for (String tag : entity.getScoreboardTags()) {
            String[] parts = tag.split(":", 3);
            if (parts.length != 3) continue;
            if (parts[0].equals("MONSTER")) {
                if (parts[1].equals("NAME")) {
                    name = parts[2];
                } else if (parts[1].equals("DAMAGE")) {
                    damage = Integer.parseInt(parts[2]);
                } else if (parts[1].equals("XP")) {
                    xp = Integer.parseInt(parts[2]);
                } else if (parts[1].equals("HEALTH")) {
                    health = Integer.parseInt(parts[2]);
                }
            }
        }

        if (name != null) {
            return new Monster(name, damage, xp, health);
        } else {
            return null;
        }
    }


    /**
     * The cast fails for types that do not spawn a living entity. Very low speed and huge
     * knockback resistance keep the mob near its spawn point, which matters because
     * allMobsSpawning counts mobs per chunk.
     */
    public void spawn(EntityType type, Location location) {
        LivingEntity entity = (LivingEntity) location.getWorld().spawnEntity(location, type);
        entity.setCustomName(name);
        entity.setCustomNameVisible(true);
        entity.getAttribute(org.bukkit.attribute.Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(999.0);
        entity.getAttribute(org.bukkit.attribute.Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(0.01);
        // Max health must be raised before setHealth, because Bukkit rejects health above the
        // current maximum; a 300-health pig would otherwise exceed the default pig maximum of 10
        // and throw.
        entity.getAttribute(org.bukkit.attribute.Attribute.GENERIC_MAX_HEALTH).setBaseValue(health);
        entity.setHealth(health);
        entity.addScoreboardTag("MONSTER:NAME:" + name);
        entity.addScoreboardTag("MONSTER:DAMAGE:" + damage);
        entity.addScoreboardTag("MONSTER:XP:" + xp);
        entity.addScoreboardTag("MONSTER:HEALTH:" + health);

    }

    @Override
    public String toString() {
        return "Monster{" +
                "name='" + name + '\'' +
                ", damage=" + damage +
                ", xp=" + xp +
                ", health=" + health +
                '}';
    }
}
