/*
 * Tests the mob plug-in on the stub server: setup seeds clans, joins Alice and runs 20 ticks so
 * the first spawn run has filled the world. Mobs are found by their exact custom name, colour code
 * included, and hits, deaths and scoreboard tags are then checked against health, levels, messages
 * and console output.
 */
package mobs.first.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.BukkitTut.Clan.Main.ClanTest;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TwilightTest {

    @TempDir
    File root;
    Server server;
    World world;
    Player alice;

    @BeforeEach
    void start() throws Exception {
        server = ClanTest.start(root, "Alice", "Red", "Bob", "Red", "Carol", "Blue");
        world = server.getWorld("world");
        alice = server.join("Alice");
        server.tick(20);
    }

    /**
     * Casts each match to LivingEntity, so the name must belong to a living mob.
     */
    List<LivingEntity> mobs(String name) {
        return world.getEntities().stream().filter(entity -> name.equals(entity.getCustomName()))
                .map(entity -> (LivingEntity) entity).collect(Collectors.toList());
    }

    @Test
    void spawnRunFillsEachEmptyGroup() {
        String[] groups = { "Chicken [Lvl 1]", "Chicken [Lvl 2]", "Pig [Lvl 3]", "Pig [Lvl 4]", "Cow [Lvl 5]" };
        for (String group : groups) {
            assertEquals(6, mobs(ChatColor.GRAY + group).size(), group);
        }
        LivingEntity king = mobs(ChatColor.RED + "KING PIG").get(0);
        assertEquals(300, king.getHealth());
        assertEquals(300, king.getMaxHealth());
        assertEquals(4, king.getScoreboardTags().size());
        assertTrue(king.getScoreboardTags().containsAll(Arrays.asList(
                "MONSTER:NAME:" + ChatColor.RED + "KING PIG", "MONSTER:DAMAGE:3", "MONSTER:XP:40", "MONSTER:HEALTH:300")));
        assertEquals(70, mobs(ChatColor.GRAY + "Cow [Lvl 5]").get(0).getHealth());

        // The second run at tick 620 adds nothing, since no group is short.
        server.tick(600);
        assertEquals(32, world.getEntities().size());

        // Emptying one group makes the next run refill just that group to 6, back to 32 entities.
        mobs(ChatColor.GRAY + "Chicken [Lvl 1]").forEach(Entity::remove);
        server.tick(600);
        assertEquals(6, mobs(ChatColor.GRAY + "Chicken [Lvl 1]").size());
        assertEquals(32, world.getEntities().size());
    }

    @Test
    void hitOnTaggedMobCostsPlayerItsDamage() {
        LivingEntity pig = mobs(ChatColor.GRAY + "Pig [Lvl 4]").get(0);
        // The level 4 pig drops from 45 to 40 after a hit of 5, and Alice pays 3 health, 20 to 17,
        // with a message naming the mob.
        pig.damage(5, alice);
        assertEquals(40, pig.getHealth());
        assertEquals(17, alice.getHealth());
        assertEquals(ChatColor.RED + "> " + ChatColor.GRAY + "Pig [Lvl 4]" + ChatColor.GRAY + " damage you by 3HP", alice.getMessages().get(0));
    }

    @Test
    void deathRewardsKillerAndHisClanNearby() throws Exception {
        Player bob = server.join("Bob");
        Player carol = server.join("Carol");
        LivingEntity king = mobs(ChatColor.RED + "KING PIG").get(0);
        for (Player player : Arrays.asList(alice, bob, carol)) {
            player.teleport(king.getLocation());
        }
        // Hits repeat until the King Pig leaves the world, since a hit can be cancelled.
        while (world.getEntities().contains(king)) {
            king.damage(300, alice);
        }
        // Its 40 experience lifts Alice and Bob, her Red clan mate beside her, to level 4; Carol
        // of Blue gets nothing.
        assertEquals(4, alice.getLevel());
        assertTrue(alice.getInventory().contains(Material.DIAMOND));
        assertTrue(alice.getMessages().contains(ChatColor.DARK_AQUA + " > Earned 40EXP"));
        assertTrue(alice.getMessages().contains(ChatColor.GOLD + "Your price for killing " + ChatColor.RED + "KING PIG"));
        assertEquals(4, bob.getLevel());
        assertEquals(0, carol.getLevel());
    }

    @Test
    void monsterFromReadsTags() {
        Entity pig = world.spawnEntity(new Location(world, 0, 64, 0), EntityType.PIG);
        // An entity without MONSTER tags gives null; the name keeps every colon after the prefix,
        // and a missing damage tag reads as -1.
        assertNull(Monster.from(pig));
        pig.addScoreboardTag("MONSTER:NAME:Boss:Two");
        pig.addScoreboardTag("MONSTER:XP:7");
        Monster monster = Monster.from(pig);
        assertEquals("Boss:Two", monster.getName());
        assertEquals(7, monster.getXp());
        assertEquals(-1, monster.getDamage());
    }

    @Test
    void untaggedHitsCostNothingAndDeathsAreLogged() {
        LivingEntity pig = (LivingEntity) world.spawnEntity(new Location(world, 0, 64, 0), EntityType.PIG);
        // Hits on an untagged pig cost Alice nothing and send no message.
        pig.damage(10, alice);
        assertEquals(20, alice.getHealth());
        assertEquals(Arrays.asList(), alice.getMessages());
        // Alice taking damage from a spawned cow leaves exactly these two console lines.
        alice.damage(20, mobs(ChatColor.GRAY + "Cow [Lvl 5]").get(0));
        assertEquals(Arrays.asList(ChatColor.RED + "Error 1", ChatColor.RED + "Error 2"), server.getConsoleSender().getMessages());

        // A death event for a player keeps its drops as they are.
        EntityDeathEvent death = new EntityDeathEvent(alice);
        death.getDrops().add(new ItemStack(Material.DIAMOND, 1));
        server.getPluginManager().callEvent(death);
        assertEquals(1, death.getDrops().size());
    }

    @Test
    void hitCostLeavesPlayerAtNoLessThanZero() {
        alice.setHealth(2);
        // A hit cost of 3 from 2 health stops at 0 rather than going negative.
        mobs(ChatColor.GRAY + "Pig [Lvl 4]").get(0).damage(1, alice);
        assertEquals(0, alice.getHealth());
    }

    @Test
    void kingPigCancelsSomeHitsButNotAll() {
        // Max health 1000 keeps Alice alive through 100 hits at 3 each.
        alice.getAttribute(org.bukkit.attribute.Attribute.GENERIC_MAX_HEALTH).setBaseValue(1000);
        alice.setHealth(1000);
        LivingEntity king = mobs(ChatColor.RED + "KING PIG").get(0);
        for (int i = 0; i < 100; i++) {
            king.damage(1, alice);
        }
        long cancelled = alice.getMessages().stream().filter(message -> message.endsWith(" cancelled your attack!")).count();
        assertTrue(cancelled > 0 && cancelled < 100, cancelled + " cancelled");
        // Each uncancelled hit takes 1 from 300, so health is 300 minus (100 minus cancelled);
        // Alice loses 3 on all 100 hits, cancelled or not, 1000 to 700, and is pushed up with
        // velocity 2.
        assertEquals(200 + cancelled, king.getHealth());
        assertEquals(700, alice.getHealth());
        assertEquals(2, alice.getVelocity().getY());
    }
}
