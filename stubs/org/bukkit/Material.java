// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit;

public enum Material {
    AIR, WOOD_SPADE, DIAMOND
}
