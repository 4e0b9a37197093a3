// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

/**
 * The main-hand item sits outside contents, so contains ignores it, while Bukkit checks every
 * slot.
 */
public class PlayerInventory {

    private final List<ItemStack> contents = new ArrayList<>();
    private ItemStack itemInMainHand = new ItemStack(Material.AIR, 0);

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        this.itemInMainHand = item;
    }

    public void addItem(ItemStack... items) {
        contents.addAll(Arrays.asList(items));
    }

    public boolean contains(Material material) {
        return contents.stream().anyMatch(item -> item.getType() == material);
    }
}
