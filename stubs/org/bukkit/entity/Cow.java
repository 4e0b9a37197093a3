// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.entity;

import org.bukkit.Location;

public class Cow extends LivingEntity {

    public Cow(Location location) {
        super(location, 10);
    }
}
