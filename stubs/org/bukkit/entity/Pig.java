// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.entity;

import org.bukkit.Location;

public class Pig extends LivingEntity {

    public Pig(Location location) {
        super(location, 10);
    }
}
