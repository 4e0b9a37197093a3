// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Has no getDroppedExp as Bukkit does, so experience set here cannot be read back.
 */
public class EntityDeathEvent extends Event {

    private final LivingEntity entity;
    private final List<ItemStack> drops = new ArrayList<>();
    private int droppedExp;

    public EntityDeathEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }

    public void setDroppedExp(int droppedExp) {
        this.droppedExp = droppedExp;
    }
}
