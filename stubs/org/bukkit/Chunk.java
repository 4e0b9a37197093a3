// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit;

import org.bukkit.entity.Entity;

/** The column of 16 by 16 blocks that holds a location. */
public class Chunk {

    private final World world;
    private final int x;
    private final int z;

    Chunk(Location location) {
        this.world = location.getWorld();
        this.x = (int) Math.floor(location.getX() / 16);
        this.z = (int) Math.floor(location.getZ() / 16);
    }

    public Entity[] getEntities() {
        return world.getEntities().stream().filter(entity -> {
            Chunk chunk = new Chunk(entity.getLocation());
            return chunk.x == x && chunk.z == z;
        }).toArray(Entity[]::new);
    }
}
