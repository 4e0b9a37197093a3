/*
 * Fills fixed spots in the world named world with tagged Monster groups and applies their rules in
 * combat. allMobsSpawning spawns a group only when its chunk holds no entity of that kind. monsterHit
 * makes every player hit on a tagged mob cost the player the mob's damage, and lets the king pig
 * cancel hits. monsterDeath replaces vanilla drops with Monster XP for the killer and nearby clan
 * members. The only state the three share is the scoreboard tags that Monster.spawn writes and
 * Monster.from reads, plus the exact colored name of the king pig.
 */
package mobs.first.custom;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Twilight implements Listener {


    /**
     * Refills each group by checking a single chunk. Any entity of the group's type in that chunk,
     * tagged or not, skips the whole group. A group therefore returns only after every such entity
     * in its chunk is gone, and members that stray into another chunk stop counting.
     */
    public static void allMobsSpawning() {


        Location loc = new Location(Bukkit.getWorld("world"), 1202, 81, 581);
        Location loc2 = new Location(Bukkit.getWorld("world"), 1203, 81, 581);
        Location loc3 = new Location(Bukkit.getWorld("world"), 1202, 81, 580);
        Location loc4 = new Location(Bukkit.getWorld("world"), 1203, 81, 581);
        Location loc5 = new Location(Bukkit.getWorld("world"), 1203, 81, 582);
        Location loc6 = new Location(Bukkit.getWorld("world"), 1202, 81, 583);


        Location cloc1 = new Location(Bukkit.getWorld("world"), 1225, 81, 581);
        Location cloc2 = new Location(Bukkit.getWorld("world"), 1225, 81, 581);
        Location cloc3 = new Location(Bukkit.getWorld("world"), 1224, 81, 580);
        Location cloc4 = new Location(Bukkit.getWorld("world"), 1224, 81, 581);
        Location cloc5 = new Location(Bukkit.getWorld("world"), 1224, 81, 582);
        Location cloc6 = new Location(Bukkit.getWorld("world"), 1226, 81, 583);


        Location ploc1 = new Location(Bukkit.getWorld("world"), 1225, 81, 550);
        Location ploc2 = new Location(Bukkit.getWorld("world"), 1225, 81, 551);
        Location ploc3 = new Location(Bukkit.getWorld("world"), 1221, 81, 550);
        Location ploc4 = new Location(Bukkit.getWorld("world"), 1221, 81, 551);
        Location ploc5 = new Location(Bukkit.getWorld("world"), 1221, 81, 549);
        Location ploc6 = new Location(Bukkit.getWorld("world"), 1226, 81, 550);

        Location p2loc1 = new Location(Bukkit.getWorld("world"), 1202, 81, 540);
        Location p2loc2 = new Location(Bukkit.getWorld("world"), 1203, 81, 541);
        Location p2loc3 = new Location(Bukkit.getWorld("world"), 1202, 81, 540);
        Location p2loc4 = new Location(Bukkit.getWorld("world"), 1203, 81, 541);
        Location p2loc5 = new Location(Bukkit.getWorld("world"), 1203, 81, 539);
        Location p2loc6 = new Location(Bukkit.getWorld("world"), 1201, 81, 540);

        Location cow1 = new Location(Bukkit.getWorld("world"), 1221, 81, 532);
        Location cow2 = new Location(Bukkit.getWorld("world"), 1221, 81, 531);
        Location cow3 = new Location(Bukkit.getWorld("world"), 1221, 81, 533);
        Location cow4 = new Location(Bukkit.getWorld("world"), 1222, 81, 532);
        Location cow5 = new Location(Bukkit.getWorld("world"), 1222, 81, 533);
        Location cow6 = new Location(Bukkit.getWorld("world"), 1222, 81, 531);


        // Each check scans the whole chunk containing the group's first location, so the other
        // locations must lie in that same chunk for the check to cover them.
        Set<Entity> entities = new HashSet<>(Arrays.asList(Bukkit.getWorld("world").getChunkAt(loc).getEntities()));
        boolean hasChicken = entities.stream().anyMatch(entity -> entity instanceof Chicken);

        Set<Entity> entities2 = new HashSet<>(Arrays.asList(Bukkit.getWorld("world").getChunkAt(cloc1).getEntities()));
        boolean hasChicken2 = entities2.stream().anyMatch(entity -> entity instanceof Chicken);

        Set<Entity> entitiesPig = new HashSet<>(Arrays.asList(Bukkit.getWorld("world").getChunkAt(ploc1).getEntities()));
        boolean hasPig = entitiesPig.stream().anyMatch(entity -> entity instanceof Pig);

        Set<Entity> entitiesPig2 = new HashSet<>(Arrays.asList(Bukkit.getWorld("world").getChunkAt(p2loc1).getEntities()));
        boolean hasPig2 = entitiesPig2.stream().anyMatch(entity -> entity instanceof Pig);

        Set<Entity> entitiesCow = new HashSet<>(Arrays.asList(Bukkit.getWorld("world").getChunkAt(cow1).getEntities()));
        boolean hasCow = entitiesCow.stream().anyMatch(entity -> entity instanceof Cow);


        Location pB = new Location(Bukkit.getWorld("world"), 1213, 81, 536);
        Set<Entity> entitiesBossPig = new HashSet<>(Arrays.asList(Bukkit.getWorld("world").getChunkAt(pB).getEntities()));
        // pB lies in the same chunk as p2loc1, chunk 75,33: 1213 and 1202 divided by 16 both floor
        // to 75, and 536 and 540 both floor to 33. Both checks see the same pigs, so while any
        // level-4 pig or the king lives, neither group respawns. Once that chunk is empty, both
        // spawn in the same call.
        boolean hasBossPig = entitiesBossPig.stream().anyMatch(entity -> entity instanceof Pig);


        ////////Spawn Mobs


        if (!hasChicken) {
            // Arguments are name, damage dealt back, XP reward and health. Each level-1 chicken
            // hits back for 1, pays 1 XP and has 10 health.
            Monster c1 = new Monster(ChatColor.GRAY + "Chicken [Lvl 1]", 1, 1, 10);
            c1.spawn(EntityType.CHICKEN, loc);

            Monster c2 = new Monster(ChatColor.GRAY + "Chicken [Lvl 1]", 1, 1, 10);
            c2.spawn(EntityType.CHICKEN, loc2);

            Monster c3 = new Monster(ChatColor.GRAY + "Chicken [Lvl 1]", 1, 1, 10);
            c3.spawn(EntityType.CHICKEN, loc3);

            Monster c4 = new Monster(ChatColor.GRAY + "Chicken [Lvl 1]", 1, 1, 10);
            c4.spawn(EntityType.CHICKEN, loc4);

            Monster c5 = new Monster(ChatColor.GRAY + "Chicken [Lvl 1]", 1, 1, 10);
            c5.spawn(EntityType.CHICKEN, loc5);

            Monster c6 = new Monster(ChatColor.GRAY + "Chicken [Lvl 1]", 1, 1, 10);
            c6.spawn(EntityType.CHICKEN, loc6);
        }

        if (!hasChicken2) {
            // Level-2 chickens differ only in name, XP 2 and health 30.
            Monster c1 = new Monster(ChatColor.GRAY + "Chicken [Lvl 2]", 1, 2, 30);
            c1.spawn(EntityType.CHICKEN, cloc1);

            Monster c2 = new Monster(ChatColor.GRAY + "Chicken [Lvl 2]", 1, 2, 30);
            c2.spawn(EntityType.CHICKEN, cloc2);

            Monster c3 = new Monster(ChatColor.GRAY + "Chicken [Lvl 2]", 1, 2, 30);
            c3.spawn(EntityType.CHICKEN, cloc3);

            Monster c4 = new Monster(ChatColor.GRAY + "Chicken [Lvl 2]", 1, 2, 30);
            c4.spawn(EntityType.CHICKEN, cloc4);

            Monster c5 = new Monster(ChatColor.GRAY + "Chicken [Lvl 2]", 1, 2, 30);
            c5.spawn(EntityType.CHICKEN, cloc5);

            Monster c6 = new Monster(ChatColor.GRAY + "Chicken [Lvl 2]", 1, 2, 30);
            c6.spawn(EntityType.CHICKEN, cloc6);
        }


        if (!hasPig) {
            // Level-3 pigs return 2 damage, pay 3 XP and have 40 health.
            Monster p1 = new Monster(ChatColor.GRAY + "Pig [Lvl 3]", 2, 3, 40);
            p1.spawn(EntityType.PIG, ploc1);

            Monster p2 = new Monster(ChatColor.GRAY + "Pig [Lvl 3]", 2, 3, 40);
            p2.spawn(EntityType.PIG, ploc2);

            Monster p3 = new Monster(ChatColor.GRAY + "Pig [Lvl 3]", 2, 3, 40);
            p3.spawn(EntityType.PIG, ploc3);

            Monster p4 = new Monster(ChatColor.GRAY + "Pig [Lvl 3]", 2, 3, 40);
            p4.spawn(EntityType.PIG, ploc4);

            Monster p5 = new Monster(ChatColor.GRAY + "Pig [Lvl 3]", 2, 3, 40);
            p5.spawn(EntityType.PIG, ploc5);

            Monster p6 = new Monster(ChatColor.GRAY + "Pig [Lvl 3]", 2, 3, 40);
            p6.spawn(EntityType.PIG, ploc6);
        }

        if (!hasPig2) {
            Monster p1 = new Monster(ChatColor.GRAY + "Pig [Lvl 4]", 3, 4, 45);
            p1.spawn(EntityType.PIG, p2loc1);

            Monster p2 = new Monster(ChatColor.GRAY + "Pig [Lvl 4]", 3, 4, 45);
            p2.spawn(EntityType.PIG, p2loc2);

            Monster p3 = new Monster(ChatColor.GRAY + "Pig [Lvl 4]", 3, 4, 45);
            p3.spawn(EntityType.PIG, p2loc3);

            Monster p4 = new Monster(ChatColor.GRAY + "Pig [Lvl 4]", 3, 4, 45);
            p4.spawn(EntityType.PIG, p2loc4);

            Monster p5 = new Monster(ChatColor.GRAY + "Pig [Lvl 4]", 3, 4, 45);
            p5.spawn(EntityType.PIG, p2loc5);

            Monster p6 = new Monster(ChatColor.GRAY + "Pig [Lvl 4]", 3, 4, 45);
            p6.spawn(EntityType.PIG, p2loc6);
        }

        // A single entity with 300 health that returns 3 damage and pays 40 XP. monsterHit and
        // monsterDeath recognise it only by this exact colored name.
        if (!hasBossPig) {
            Monster c1 = new Monster(ChatColor.RED + "KING PIG", 3, 40, 300);
            c1.spawn(EntityType.PIG, pB);
        }

        if (!hasCow) {
            // Cows are checked and spawned by their own chunk, 76,33, separate from both pig
            // chunks.
            Monster c1 = new Monster(ChatColor.GRAY + "Cow [Lvl 5]", 5, 6, 70);
            c1.spawn(EntityType.COW, cow1);

            Monster c2 = new Monster(ChatColor.GRAY + "Cow [Lvl 5]", 5, 6, 70);
            c2.spawn(EntityType.COW, cow2);

            Monster c3 = new Monster(ChatColor.GRAY + "Cow [Lvl 5]", 5, 6, 70);
            c3.spawn(EntityType.COW, cow3);

            Monster c4 = new Monster(ChatColor.GRAY + "Cow [Lvl 5]", 5, 6, 70);
            c4.spawn(EntityType.COW, cow4);

            Monster c5 = new Monster(ChatColor.GRAY + "Cow [Lvl 5]", 5, 6, 70);
            c5.spawn(EntityType.COW, cow5);

            Monster c6 = new Monster(ChatColor.GRAY + "Cow [Lvl 5]", 5, 6, 70);
            c6.spawn(EntityType.COW, cow6);
        }
    }

    /**
     * Runs for every player hit on a non-player entity that carries a NAME tag, not only the king
     * pig. The attacker loses the monster's damage from their current health; for example, 20
     * minus 3 leaves 17 after hitting a level-4 pig. This happens before the cancel roll, so a
     * cancelled hit still costs the player health.
     */
    @EventHandler
    public void monsterHit(EntityDamageByEntityEvent e) {

        Entity damager = e.getDamager();
        Entity target = e.getEntity();

        if (damager instanceof Player) {
            if (!(target instanceof Player)) {

                Monster monster = Monster.from(target);
                if (monster != null) {

                    ((Player) damager).setHealth(Math.max(0, ((Player) damager).getHealth() - monster.getDamage()));

                    ((Player) damager).sendMessage(ChatColor.RED + "> " + monster.getName() + ChatColor.GRAY + " damage you by " + monster.getDamage() + "HP");

                    // The comparison includes the red color prefix, matching the name spawn gave
                    // the king pig.
                    if (target.getCustomName().equals(ChatColor.RED + "KING PIG")) {

                        // nextInt(10) yields 0 to 9. Values 0 and 1 pass both checks, so the
                        // upward launch happens only on hits that were also cancelled.
                        int random = ThreadLocalRandom.current().nextInt(10);
                        if (random < 4) { // 40% chance
                            e.setCancelled(true);
                            ((Player) damager).playSound(damager.getLocation(), Sound.BLOCK_ANVIL_DESTROY, 10, 10);
                            ((Player) damager).sendMessage(ChatColor.RED + "> " + monster.getName() + " cancelled your attack!");
                            if (random < 2) { // 20% chance
                                ((Player) damager).setVelocity(new Vector(0, 2, 0));
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Clears vanilla drops and XP for every death but a player's, untagged mobs included. Rewards
     * then go only to a player whose direct damage killed a tagged monster.
     */
    @EventHandler
    public void monsterDeath(EntityDeathEvent e) {
        if (!(e.getEntity() instanceof Player)) {
            e.getDrops().clear();
            e.setDroppedExp(0);
        }

        LivingEntity entity = e.getEntity();

        Monster monster = Monster.from(entity);
        if (!(entity instanceof Player)) {
            if (monster != null) {

                // Only the last damage cause counts, so a mob finished off by fire or a fall after
                // a player's hit rewards nobody.
                EntityDamageEvent lastDamage = entity.getLastDamageCause();
                if (lastDamage instanceof EntityDamageByEntityEvent) {
                    EntityDamageByEntityEvent event = (EntityDamageByEntityEvent) lastDamage;
                    // Projectiles and other non-living damagers give no killer
                    LivingEntity killer = event.getDamager() instanceof LivingEntity ? (LivingEntity) event.getDamager() : null;

                    if (killer instanceof Player) {
                        killer.sendMessage(ChatColor.DARK_AQUA + "You slained " + monster.getName() + ChatColor.DARK_AQUA +"!");
                        killer.sendMessage(ChatColor.DARK_AQUA + " > Earned " + monster.getXp() + "EXP");
                        // Monster XP is granted directly by giveExp below, replacing the vanilla
                        // XP zeroed above.
                        killer.sendMessage(ChatColor.DARK_AQUA + " > You picked up 10 Coins!");
                        ((Player) killer).giveExp(monster.getXp());

                        // The king pig also puts one diamond into the killer's inventory.
                        if(entity.getCustomName().equals(ChatColor.RED + "KING PIG")) {
                            ItemStack dia = new ItemStack(Material.DIAMOND, 1);
                            ((Player) killer).getInventory().addItem(dia);
                            killer.sendMessage(ChatColor.GOLD + "Your price for killing " + monster.getName());
                        }

                        // Shares the kill with players inside a 10-block box around the killer.
                        // getNearbyEntities leaves out the killer, so the killer is rewarded once.
                        // A nearby player qualifies when both clan strings are non-null and equal.
                        for (Entity n : killer.getNearbyEntities(10, 10, 10)) {
                            if (n instanceof Player) {
                                String name1 = de.BukkitTut.Clan.Methods.Player.getClan((Player) n);
                                String name2 = de.BukkitTut.Clan.Methods.Player.getClan((Player) killer);

                                if (name1 != null && name2 != null && name1.equals(name2) && killer != null) {
                                    ((Player) n).sendMessage(ChatColor.DARK_AQUA + "You slained " + monster.getName() + ChatColor.DARK_AQUA +"!");
                                    ((Player) n).sendMessage(ChatColor.DARK_AQUA + " > Earned " + monster.getXp() + "EXP");
                                    ((Player) n).sendMessage(ChatColor.DARK_AQUA + " > You picked up 10 Coins!");
                                    ((Player) n).giveExp(monster.getXp());
                                }
                            }
                        }
                    }
                }
            } else {
                // Logged for every non-player death whose entity has no NAME tag, ordinary mobs
                // included.
                Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Error 1");
            }
        } else {
            // Logged for every player death, since players are never treated as monsters.
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Error 2");
        }
    }
}
