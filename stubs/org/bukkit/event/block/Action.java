// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
