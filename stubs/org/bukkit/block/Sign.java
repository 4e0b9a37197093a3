// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.block;

/** A copy of a sign's text: setLine changes the copy, update writes it to the block. */
public class Sign extends BlockState {

    private final Block block;
    private final String[] lines;

    Sign(Block block, String[] lines) {
        this.block = block;
        this.lines = lines;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public boolean update() {
        block.lines = lines.clone();
        return true;
    }
}
