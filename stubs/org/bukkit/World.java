// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;

public class World {

    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The live entities of this world, players among them; entities add and remove themselves. */
    public List<Entity> getEntities() {
        return entities;
    }

    public Chunk getChunkAt(Location location) {
        return new Chunk(location);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        switch (type) {
            case CHICKEN:
                return new Chicken(location);
            case PIG:
                return new Pig(location);
            default:
                return new Cow(location);
        }
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("sound " + sound + " at " + location);
    }

    public void playEffect(Location location, Effect effect, int data) {
        Bukkit.getServer().print("effect " + effect + " at " + location);
    }
}
