// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, BLINDNESS, REGENERATION
}
