// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.block;

public class Block {

    String[] lines;

    /** Host side: a sign with these lines, or with none a plain block. */
    public Block(String... lines) {
        this.lines = lines.length == 0 ? null : lines;
    }

    public BlockState getState() {
        return lines == null ? new BlockState() : new Sign(this, lines.clone());
    }
}
