// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.block;

/** A copy of a block's state; this stand-in's blocks have none but a sign's text. */
public class BlockState {
}
