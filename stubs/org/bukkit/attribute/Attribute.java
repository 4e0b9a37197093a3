// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH, GENERIC_MOVEMENT_SPEED, GENERIC_KNOCKBACK_RESISTANCE
}
