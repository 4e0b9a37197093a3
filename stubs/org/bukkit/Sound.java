// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, ENTITY_ELDER_GUARDIAN_CURSE, BLOCK_ANVIL_DESTROY
}
