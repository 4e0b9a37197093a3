// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.entity;

public enum EntityType {
    CHICKEN, PIG, COW
}
