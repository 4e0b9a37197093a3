// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit;

public enum Effect {
    DRAGON_BREATH, ENDER_SIGNAL, MOBSPAWNER_FLAMES
}
