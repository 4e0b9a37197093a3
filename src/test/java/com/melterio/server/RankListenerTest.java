/*
 * Drives the rank listener on the stub server: each test joins players, fires interact, move and
 * damage events or ticks, then checks health, ranks, display names, messages and the printed log.
 * Alice, Bob and Erin are seeded into clan Red and Carol into Blue; Dave has no clan. Everyone
 * joins at world 0, 64, 0, so distances below are measured from there.
 */
package com.melterio.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.BukkitTut.Clan.Main.Clan;
import de.BukkitTut.Clan.Main.ClanTest;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RankListenerTest {

	@TempDir
	File root;
	Server server;
	World world;

	@BeforeEach
	void start() throws Exception {
		server = ClanTest.start(root, "Alice", "Red", "Bob", "Red", "Carol", "Blue", "Erin", "Red");
		world = server.getWorld("world");
	}

	void click(Player player, Action action, Block block) {
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, block));
	}

	void move(Player player) {
		server.getPluginManager().callEvent(new PlayerMoveEvent(player));
	}

	/**
	 * Joins first, so the join handler has already stored GUEST, then overwrites the rank.
	 */
	Player join(String name, Rank rank) throws Exception {
		Player player = server.join(name);
		Clan.getfileManager().setRank(player, rank);
		return player;
	}

	/**
	 * A wooden shovel in the main hand and a right click on air trigger the heal; no block is
	 * clicked, so it is null.
	 */
	void heal(Player player) {
		player.getInventory().setItemInMainHand(new ItemStack(Material.WOOD_SPADE, 1));
		click(player, Action.RIGHT_CLICK_AIR, null);
	}

	@Test
	void levelUpHealsAndPlaysEffects() throws Exception {
		Player alice = server.join("Alice");
		alice.setHealth(5);
		// Seven points reach level 1 in the stub; the level-up refills health from 5 to 20 and
		// plays the sound at once.
		alice.giveExp(7);
		assertEquals(1, alice.getLevel());
		assertEquals(20, alice.getHealth());
		assertTrue(server.getLog().contains("sound ENTITY_PLAYER_LEVELUP at world 0.0,64.0,0.0"));
		// The effects are delayed: nothing after 19 ticks, three DRAGON_BREATH lines on the 20th.
		server.tick(19);
		assertFalse(server.getLog().contains("effect DRAGON_BREATH at world 0.0,64.0,0.0"));
		server.tick(1);
		assertEquals(3, Collections.frequency(server.getLog(), "effect DRAGON_BREATH at world 0.0,64.0,0.0"));

		alice.setHealth(5);
		alice.giveExpLevels(-1);
		assertEquals(5, alice.getHealth());
	}

	@Test
	void rankShowsInDisplayNameOnLevelChange() throws Exception {
		Player alice = join("Alice", Rank.ASSASIN);
		Player bob = join("Bob", Rank.TROYPRIEST);
		Player carol = server.join("Carol");
		for (Player player : Arrays.asList(alice, bob, carol)) {
			player.giveExp(7);
		}
		// Rank colour and name, white level, then the name in blue for Divine ranks or red for
		// TROY ranks, ending white; guest Carol keeps her plain name.
		assertEquals(ChatColor.DARK_GREEN + "ASSASIN " + ChatColor.WHITE + "1 " + ChatColor.BLUE + "Alice" + ChatColor.WHITE, alice.getDisplayName());
		assertEquals(ChatColor.BLUE + "PRIEST " + ChatColor.WHITE + "1 " + ChatColor.RED + "Bob" + ChatColor.WHITE, bob.getDisplayName());
		assertEquals("Carol", carol.getDisplayName());
	}

	@Test
	void firstJoinStoresGuestAndRankOutlivesRestart() throws Exception {
		Player alice = server.join("Alice");
		// Reads the file from disk, not the in-memory config, to prove the join saved GUEST next
		// to the seeded clan.
		YamlConfiguration players = YamlConfiguration.loadConfiguration(new File(root, "plugins/Clan/players.yml"));
		assertEquals("GUEST", players.getString(alice.getUniqueId() + ".rank"));
		assertEquals("Red", players.getString(alice.getUniqueId() + ".clan"));
		click(alice, Action.RIGHT_CLICK_BLOCK, new Block("Heinous", "", "berserker", ""));

		// A new server on the same root re-reads players.yml, so the TROYBERSERKER rank from the
		// sign survives, with level 0 in the display name.
		server = new Server(root, "world");
		server.loadPlugin();
		alice = server.join("Alice");
		assertEquals(Rank.TROYBERSERKER, Clan.getfileManager().getRank(alice));
		assertEquals(ChatColor.RED + "BERSERKER " + ChatColor.WHITE + "0 " + ChatColor.RED + "Alice" + ChatColor.WHITE, alice.getDisplayName());
	}

	@Test
	void regenerationOnlyInMainWorld() throws Exception {
		Player alice = server.join("Alice");
		assertTrue(alice.hasPotionEffect(PotionEffectType.REGENERATION));
		// Regeneration holds only in world: teleporting to world_nether removes it and returning
		// restores it.
		alice.teleport(new Location(server.getWorld("world_nether"), 0, 64, 0));
		assertFalse(alice.hasPotionEffect(PotionEffectType.REGENERATION));
		alice.teleport(new Location(world, 0, 64, 0));
		assertTrue(alice.hasPotionEffect(PotionEffectType.REGENERATION));
	}

	@Test
	void rankSignGivesGuestARank() throws Exception {
		Player alice = server.join("Alice");
		Block block = new Block("Divine", "", "preist", "");
		click(alice, Action.RIGHT_CLICK_BLOCK, block);
		assertEquals(Rank.PRIEST, Clan.getfileManager().getRank(alice));
		Sign sign = (Sign) block.getState();
		assertEquals(ChatColor.DARK_BLUE + "DIVINE", sign.getLine(0));
		assertEquals(ChatColor.BLUE + "PREIST", sign.getLine(2));
		String claim = ChatColor.DARK_BLUE + "Alice" + ChatColor.GOLD + " has been claimed by " + ChatColor.DARK_BLUE + "DIVINE";
		// The claim reaches the console once; Alice also gets the two lines on her rank and
		// weapon.
		assertEquals(Collections.singletonList(claim), server.getConsoleSender().getMessages());
		assertEquals(Arrays.asList(claim, ChatColor.GOLD + "Your will serve them as " + ChatColor.BLUE + "PRIEST!",
				ChatColor.GOLD + "Let your weapons forever be " + ChatColor.GRAY + "SPEARS!"), alice.getMessages());
		assertTrue(server.getLog().containsAll(Arrays.asList("effect MOBSPAWNER_FLAMES at world 0.0,64.0,0.0", "[Alice] hears ENTITY_PLAYER_LEVELUP")));

		Player bob = server.join("Bob");
		click(bob, Action.RIGHT_CLICK_BLOCK, new Block("Divine", "", "priest", ""));
		assertEquals(Rank.PRIEST, Clan.getfileManager().getRank(bob));
	}

	@Test
	void signsGiveHeinousTroyRanksAndOnlyToGuests() throws Exception {
		Player alice = server.join("Alice");
		click(alice, Action.RIGHT_CLICK_BLOCK, new Block("Heinous", "", "assasin", ""));
		assertEquals(Rank.TROYASSASIN, Clan.getfileManager().getRank(alice));

		Block divine = new Block("Divine", "", "berserker", "");
		// A player who already has a rank cannot take another: the rank stays TROYASSASIN and the
		// Divine sign keeps its text.
		click(alice, Action.RIGHT_CLICK_BLOCK, divine);
		assertEquals(Rank.TROYASSASIN, Clan.getfileManager().getRank(alice));
		assertEquals("Divine", ((Sign) divine.getState()).getLine(0));

		Player bob = server.join("Bob");
		click(bob, Action.RIGHT_CLICK_BLOCK, new Block("Welcome", "", "berserker", ""));
		click(bob, Action.RIGHT_CLICK_BLOCK, new Block());
		click(bob, Action.RIGHT_CLICK_AIR, null);
		assertEquals(Rank.GUEST, Clan.getfileManager().getRank(bob));
		assertEquals(Collections.emptyList(), bob.getMessages());
	}

	@Test
	void sneakingAssassinVanishes() throws Exception {
		Player alice = join("Alice", Rank.ASSASIN);
		Player bob = server.join("Bob");
		Player carol = server.join("Carol");
		move(alice);
		assertTrue(alice.hasPotionEffect(PotionEffectType.SPEED));
		assertTrue(bob.canSee(alice));

		alice.setSneaking(true);
		// Sneaking and moving hides the assassin from every other online player and sends one
		// EVANESCE line.
		move(alice);
		assertFalse(bob.canSee(alice));
		assertFalse(carol.canSee(alice));
		assertEquals(Collections.singletonList(ChatColor.GRAY + " ---> EVANESCE <---"), alice.getMessages());
	}

	@Test
	void vanishedAssassinReappearsWhenHeHits() throws Exception {
		Player alice = join("Alice", Rank.TROYASSASIN);
		Player bob = server.join("Bob");
		Player carol = server.join("Carol");
		alice.setSneaking(true);
		move(alice);
		// Hitting a player while hidden shows the assassin to everyone again; message 0 is
		// EVANESCE, message 1 VISIBLE, and nothing more.
		bob.damage(1, alice);
		assertTrue(bob.canSee(alice));
		assertTrue(carol.canSee(alice));
		assertEquals(ChatColor.GRAY + "---> VISIBLE <---", alice.getMessages().get(1));
		assertEquals(2, alice.getMessages().size());
	}

	@Test
	void berserkerHitSlowsPlayer() throws Exception {
		Player alice = join("Alice", Rank.BERSERKER);
		Player bob = server.join("Bob");
		bob.damage(1, alice);
		assertTrue(bob.hasPotionEffect(PotionEffectType.SLOW));
	}

	@Test
	void sneakingBerserkerBulksNearbyEntities() throws Exception {
		Player alice = join("Alice", Rank.BERSERKER);
		Player bob = join("Bob", Rank.TROYASSASIN);
		Player carol = join("Carol", Rank.PRIEST);
		// The pigs are 5 and 6 blocks from Alice at 0, 64, 0: the nearer loses 2 of its 10 health,
		// the farther none, so the bulk reaches 5 blocks but not 6.
		LivingEntity pig = (LivingEntity) world.spawnEntity(new Location(world, 5, 64, 0), EntityType.PIG);
		LivingEntity farPig = (LivingEntity) world.spawnEntity(new Location(world, 6, 64, 0), EntityType.PIG);
		alice.setSneaking(true);
		move(alice);
		assertEquals(8, pig.getHealth());
		assertEquals(10, farPig.getHealth());
		// Carol, a Divine PRIEST, loses 4 but is not blinded; Bob, a Heinous TROYASSASIN, drops
		// from 20 to 12.8 and gets blindness, slowness and BULKED.
		assertEquals(16, carol.getHealth());
		assertFalse(carol.hasPotionEffect(PotionEffectType.BLINDNESS));
		assertEquals(12.8, bob.getHealth(), 1e-9);
		assertTrue(bob.hasPotionEffect(PotionEffectType.BLINDNESS) && bob.hasPotionEffect(PotionEffectType.SLOW));
		assertEquals(ChatColor.GRAY + "<------------" + ChatColor.RED + "BULKED" + ChatColor.GRAY + "------------>", bob.getMessages().get(0));
	}

	@Test
	void shovelHealsPlayerAndHisClan() throws Exception {
		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		Player carol = server.join("Carol");
		Player dave = server.join("Dave");
		Player erin = server.join("Erin");
		// Erin shares clan Red but stands 11 blocks away, out of the heal's reach.
		erin.teleport(new Location(world, 11, 64, 0));
		for (Player player : server.getOnlinePlayers()) {
			player.setHealth(5);
		}
		// Alice heals herself and Bob beside her by 10; Carol of Blue, clanless Dave and distant
		// Erin stay at 5, and only Bob gets the message.
		heal(alice);
		assertEquals(15, alice.getHealth());
		assertEquals(15, bob.getHealth());
		assertEquals(5, carol.getHealth());
		assertEquals(5, dave.getHealth());
		assertEquals(5, erin.getHealth());
		assertEquals(Collections.singletonList(ChatColor.GREEN + "Alice Healed You For 10.0 HP"), bob.getMessages());
	}

	@Test
	void healAmountFollowsLevelAndStopsAtFullHealth() throws Exception {
		// Level and heal amount at the band edges: levels 9, 10, 25 and 26 heal 10, 25, 40 and
		// 100, each from 50 under a raised maximum of 200.
		int[][] levelAndHeal = { { 9, 10 }, { 10, 25 }, { 25, 40 }, { 26, 100 } };
		for (int[] band : levelAndHeal) {
			Player player = server.join("Level" + band[0]);
			player.getAttribute(org.bukkit.attribute.Attribute.GENERIC_MAX_HEALTH).setBaseValue(200);
			player.setHealth(50);
			player.setLevel(band[0]);
			heal(player);
			assertEquals(50 + band[1], player.getHealth(), "level " + band[0]);
		}

		Player alice = server.join("Alice");
		Player bob = server.join("Bob");
		// From 15 a heal of 10 stops at the maximum of 20, for the healer and the clan mate alike.
		alice.setHealth(15);
		bob.setHealth(15);
		heal(alice);
		assertEquals(20, alice.getHealth());
		assertEquals(20, bob.getHealth());
	}

	@Test
	void secondUseInsideCooldownDoesNothing() throws Exception {
		Player alice = server.join("Alice");
		alice.setHealth(5);
		heal(alice);
		// The second click falls inside the cooldown, so health stays at 15, not 25.
		heal(alice);
		assertEquals(15, alice.getHealth());

		Player bob = join("Bob", Rank.BERSERKER);
		LivingEntity pig = (LivingEntity) world.spawnEntity(new Location(world, 1, 64, 0), EntityType.PIG);
		bob.setSneaking(true);
		move(bob);
		// The second sneaking move is inside the berserker cooldown; the pig one block away keeps
		// 8, not 6.
		move(bob);
		assertEquals(8, pig.getHealth());
	}
}
