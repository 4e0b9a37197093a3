// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.entity;

import org.bukkit.Location;

public class Chicken extends LivingEntity {

    public Chicken(Location location) {
        super(location, 4);
    }
}
