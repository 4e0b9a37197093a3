/*
 * Applies rank-based abilities and cosmetics to players. The handlers that depend on rank look it
 * up through Clan.getfileManager() when each event fires, rather than caching it. Join and level
 * events rebuild display names, and move and damage events drive assassin hiding, berserker slows
 * and berserker area strikes. A wooden spade heals the user and nearby clan members, and sign
 * clicks let guests pick one of six ranks. The hide list is the only state shared between
 * handlers, filled by onMoveAssasin and emptied by HidePlayerAttack; assassins and the spade heal
 * both use the CooldownManager.checkCooldown/setCooldown pair, while berserker strikes use their
 * own pair.
 */
package com.melterio.server;

import de.BukkitTut.Clan.Main.Clan;

import java.util.ArrayList;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class RankListener implements Listener {

	/**
	 * UUIDs of assassins hidden by the sneak ability; onMoveAssasin adds them and HidePlayerAttack
	 * removes them when they next deal damage.
	 */
	ArrayList<UUID> hide = new ArrayList<UUID>();
	/**
	 * Owning plugin instance, used here only as the owner of the delayed level-up particle task.
	 */
	Clan plugin;

	public RankListener(Clan plugin) {
		this.plugin = plugin;
	}

	/**
	 * Runs when the level rises or stays the same, since only a drop returns early. It plays the
	 * level-up sound at once and refills health to the maximum. After 20 ticks (one second at the
	 * normal tick rate) it plays three dragon-breath effects at the location captured at the level
	 * change, not where the player stands by then.
	 */
	@EventHandler
	public void PlayerLevelChangeEffects(final PlayerLevelChangeEvent e) {
		if (e.getNewLevel() < e.getOldLevel()) {
			return;
		}
		final Player player = e.getPlayer();
		final Location loc = player.getLocation();
		player.getWorld().playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 10, 1);
		player.setHealth(player.getMaxHealth());
		new BukkitRunnable() {
			@Override
			public void run() {
				player.getWorld().playEffect(loc, Effect.DRAGON_BREATH, 0);
				player.getWorld().playEffect(loc, Effect.DRAGON_BREATH, 0);
				player.getWorld().playEffect(loc, Effect.DRAGON_BREATH, 0);
			}
		}.runTaskLater(plugin, 20L);
	}

	/**
	 * Rebuilds the display name as rank color and name, then level, then player name. The name is
	 * blue for ASSASIN, BERSERKER and PRIEST and red for the TROY variants, so a level 7 PRIEST
	 * shows the rank name, 7, then a blue name. Any other rank, such as GUEST, keeps its current
	 * display name.
	 */
	@EventHandler
	public void DisplayNameLevel(final PlayerLevelChangeEvent e) {
		Player p = e.getPlayer();
		Rank rank = Clan.getfileManager().getRank(p);
		if (rank.equals(Rank.ASSASIN) || (rank.equals(Rank.BERSERKER)) || (rank.equals(Rank.PRIEST))) {
			p.setDisplayName(
					rank.getColor() + rank.getName() + " " + ChatColor.WHITE + p.getLevel() + " " + ChatColor.BLUE + p.getName() + ChatColor.WHITE);
		}
		if (rank.equals(Rank.TROYASSASIN) || (rank.equals(Rank.TROYPRIEST)) || (rank.equals(Rank.TROYBERSERKER))) {
			p.setDisplayName(rank.getColor() + rank.getName() + " " + ChatColor.WHITE + p.getLevel() + " " + ChatColor.RED + p.getName() + ChatColor.WHITE);
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// First-time players are stored as GUEST before the lookup below, so getRank already
		// returns a rank for them and they qualify for the rank signs.
		if (!e.getPlayer().hasPlayedBefore()) {
			Clan.getfileManager().setRank(e.getPlayer(), Rank.GUEST);
		}
		// Same display-name format as DisplayNameLevel, applied at join so the name is set before
		// any level change.
		Rank rank = Clan.getfileManager().getRank(p);
		if (rank.equals(Rank.ASSASIN) || (rank.equals(Rank.BERSERKER)) || (rank.equals(Rank.PRIEST))) {
			p.setDisplayName(
					rank.getColor() + rank.getName() + " " + ChatColor.WHITE + p.getLevel() + " " + ChatColor.BLUE + p.getName() + ChatColor.WHITE);
		}
		if (rank.equals(Rank.TROYASSASIN) || (rank.equals(Rank.TROYPRIEST)) || (rank.equals(Rank.TROYBERSERKER))) {
			p.setDisplayName(rank.getColor() + rank.getName() + " " + ChatColor.WHITE + p.getLevel() + " " + ChatColor.RED + p.getName() + ChatColor.WHITE);
		}
	}

	/**
	 * Fires on every movement, so assassins get Speed I (amplifier 0) for 50 ticks, renewed as
	 * long as they keep moving, not ambient and without particles.
	 */
	@EventHandler
	public void onMoveAssasin(final PlayerMoveEvent e) {
		final Player player = e.getPlayer();
		Rank rank = Clan.getfileManager().getRank(player);
		PotionEffect effect = new PotionEffect(PotionEffectType.SPEED, 50, 0, false, false);
		if (rank.equals(Rank.ASSASIN) || (rank.equals(Rank.TROYASSASIN))) {
			player.addPotionEffect(effect);
			// Sneaking while CooldownManager.checkCooldown returns true hides the assassin from
			// every player online at that moment; players who join later are not reached by this
			// loop. The UUID goes into hide so the next hit can undo it, and the 10 passed to
			// setCooldown also gates the spade heal, which reads the same cooldown.
			if (player.isSneaking() && CooldownManager.checkCooldown(player)) {
				for (final Player all : Bukkit.getOnlinePlayers()) {
					all.hidePlayer(player);
				}
				player.sendMessage(ChatColor.GRAY + " ---> EVANESCE <---");
				hide.add(player.getUniqueId());
				CooldownManager.setCooldown(player, 10);
			}
		}
	}

	/**
	 * When a hidden assassin damages any entity, it is shown again to all online players and its
	 * UUID leaves hide. Assassins not in hide pass through untouched.
	 */
	@EventHandler
	public void HidePlayerAttack(final EntityDamageByEntityEvent e) {
		final Entity ent = e.getDamager();
		if (ent instanceof Player) {
			Rank rank = Clan.getfileManager().getRank((Player) ent);
			if (rank.equals(Rank.ASSASIN) || (rank.equals(Rank.TROYASSASIN))) {
				if (hide.contains(ent.getUniqueId())) {
					for (final Player all : Bukkit.getOnlinePlayers()) {
						all.showPlayer((Player) ent);
					}
					((Player) ent).sendMessage(ChatColor.GRAY + "---> VISIBLE <---");
					hide.remove(ent.getUniqueId());
				}
			}
		}
	}

	/**
	 * Any damage a berserker deals to another player gives the target Slowness III (amplifier 2)
	 * for 100 ticks, ambient and with particles. Non-player targets get nothing.
	 */
	@EventHandler
	public void BerserkerDamage(final EntityDamageByEntityEvent event) {
		if (!(event.getDamager() instanceof Player)) {
			return;
		}
		Player playerD = (Player) event.getDamager();
		Rank rank = Clan.getfileManager().getRank(playerD);
		if ((rank.equals(Rank.BERSERKER)) || (rank.equals(Rank.TROYBERSERKER))) {
			if (((event.getDamager() instanceof Player)) && ((event.getEntity() instanceof Player))) {
				Player player = (Player) event.getEntity();
				PotionEffect slow = new PotionEffect(PotionEffectType.SLOW, 100, 2, true, true);
				player.addPotionEffect(slow);
			}
		}
	}

	/**
	 * Sneaking on the ground while checkCooldownBerserk returns true triggers an area strike on
	 * entities within 5 blocks on each axis. The two effects are built up front so the same
	 * instances apply to every target.
	 */
	@EventHandler
	public void BerserkerShift(final PlayerMoveEvent e) {
		final Player player = e.getPlayer();
		Rank rank = Clan.getfileManager().getRank(player);
		final PotionEffect blind = new PotionEffect(PotionEffectType.BLINDNESS, 100, 1, true, true);
		final PotionEffect slow = new PotionEffect(PotionEffectType.SLOW, 150, 2, true, true);
		if ((rank.equals(Rank.BERSERKER)) || (rank.equals(Rank.TROYBERSERKER))) {
			if (player.isSneaking() && player.isOnGround()) {
				if (CooldownManager.checkCooldownBerserk(e.getPlayer())) {
					for (Entity entity : player.getNearbyEntities(5.0D, 5.0D, 5.0D)) {
						// Each living entity in range loses a fifth of its current health through
						// health/10*8, so 15 becomes 12. The cooldown of 12 is set as each entity
						// is hit, so it is set only when at least one living entity is in range.
						if ((entity instanceof LivingEntity)) {
							((LivingEntity) entity).setHealth(((LivingEntity) entity).getHealth() / 10 * 8);
							player.playSound(player.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_CURSE, 10, 1);
							CooldownManager.setCooldownBerserk(e.getPlayer(), 12);
						}
						// Players get more only in the world named "world", and only when they are
						// on the opposite side: a BERSERKER strikes TROY ranks, and a
						// TROYBERSERKER strikes the plain ranks. rank is the attacker's and rankE
						// the target's. Such a target has already lost a fifth above and loses
						// another fifth here, so 15 health ends at 12 and then 9.6, plus Blindness
						// II for 100 ticks and Slowness III for 150.
						if ((entity instanceof Player)) {
							if (player.getWorld().getName().equals("world")) {
								Rank rankE = Clan.getfileManager().getRank((Player) entity);
								if (rank.equals(Rank.BERSERKER)) {
									if ((rankE.equals(Rank.TROYASSASIN)) || (rankE.equals(Rank.TROYBERSERKER)) || (rankE.equals(Rank.TROYPRIEST))) {
										final Location loc = player.getLocation();
										player.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
										player.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
										player.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
										player.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
										player.playSound(player.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_CURSE, 10, 1);
										((Player) entity).addPotionEffect(blind);
										((Player) entity).addPotionEffect(slow);
										((Player) entity).playSound(((Player) entity).getLocation(), Sound.ENTITY_ELDER_GUARDIAN_CURSE, 10, 1);
										((Player) entity).sendMessage(
												ChatColor.GRAY + "<------------" + ChatColor.RED + "BULKED" + ChatColor.GRAY + "------------>");
										((Player) entity).setHealth(((Player) entity).getHealth() / 10 * 8);
										player.sendMessage(
												ChatColor.GRAY + "<-----" + ChatColor.RED + "USED-BULKED" + ChatColor.GRAY + "----->");
										CooldownManager.setCooldownBerserk(e.getPlayer(), 12);
									}
								} else {
									// Reached only for TROYBERSERKER attackers, because the outer
									// check admits just the two berserker ranks.
									if ((rank.equals(Rank.TROYBERSERKER)) && (
											(rankE.equals(Rank.ASSASIN)) || (rankE.equals(Rank.BERSERKER)) || (rankE.equals(Rank.PRIEST)))) {
										final Location loc = player.getLocation();
										player.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
										player.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
										player.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
										player.getWorld().playEffect(loc, Effect.ENDER_SIGNAL, 0);
										player.playSound(player.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_CURSE, 10, 1);
										((Player) entity).addPotionEffect(blind);
										((Player) entity).addPotionEffect(slow);
										((Player) entity).playSound(((Player) entity).getLocation(), Sound.ENTITY_ELDER_GUARDIAN_CURSE, 10, 1);
										((Player) entity).sendMessage(
												ChatColor.GRAY + "<------------" + ChatColor.RED + "BULKED" + ChatColor.GRAY + "------------>");
										((Player) entity).setHealth(((Player) entity).getHealth() / 10 * 8);
										player.sendMessage(
												ChatColor.GRAY + "<-----" + ChatColor.RED + "USED-BULKED" + ChatColor.GRAY + "----->");
										CooldownManager.setCooldownBerserk(e.getPlayer(), 12);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Any player, of any rank, can heal with a right click on air or a block while holding a
	 * wooden spade, provided CooldownManager.checkCooldown returns true. The amount HA is worked
	 * out from the level before the cooldown is checked.
	 */
	@EventHandler
	public void AreaHealing(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		Action action = e.getAction();
		String name = de.BukkitTut.Clan.Methods.Player.getClan(player);
		double HA = 0;
		// Level brackets: below 10 gives 10, 10–19 gives 25, 20–25 gives 40, and 26 and up gives
		// 100. HA starts at 0, so the += branches give the same values as plain assignment.
		if (player.getLevel() < 10) {
			HA = 10.0D;
		} else {
			if ((player.getLevel() >= 10) && (player.getLevel() <= 19)) {
				HA = 25.0D;
			} else {
				if ((player.getLevel() >= 20) && (player.getLevel() <= 25)) {
					HA += 40.0D;
				} else {
					if (player.getLevel() >= 26) {
						HA += 100.0D;
					}
				}
			}
		}
		if ((CooldownManager.checkCooldown(player)) && ((action.equals(Action.RIGHT_CLICK_AIR)) || (action.equals(Action.RIGHT_CLICK_BLOCK)))
				&& (player.getInventory().getItemInMainHand().getType() == Material.WOOD_SPADE)) {
			// The cooldown of 2 is set before any healing, on the same counter assassins use for
			// hiding.
			CooldownManager.setCooldown(player, 2);
			// The self-heal is capped at max health. At level 22 with 12 of 20 health, 12+40 ≥ 20,
			// so health goes to 20. The message still reports the full HA. Both branches heal
			// nearby players the same way and differ only in the caster's own heal.
			if (player.getHealth() + HA >= player.getMaxHealth()) {
				player.sendMessage(ChatColor.GREEN + player.getName() + " Healed You For " + HA + " HP");
				player.setHealth(player.getMaxHealth());
				// Allies are players within 10 blocks on each axis whose clan name equals the
				// caster's; a null clan on either side skips that player. Each ally gains HA
				// capped at max, so 15 of 20 health with HA 10 becomes 20.
				for (Entity entity : player.getNearbyEntities(10.0D, 10.0D, 10.0D)) {
					if ((entity instanceof Player)) {
						Player playerN = (Player) entity;
						String nameD = de.BukkitTut.Clan.Methods.Player.getClan(playerN);
						if ((nameD != null) && (name != null) && (playerN != null) && (name.equals(nameD))) {
							((Player) entity)
									.sendMessage(ChatColor.GREEN + player.getName() + " Healed You For " + HA + " HP");
							if (((Player) entity).getHealth() + HA > ((Player) entity).getMaxHealth()) {
								((Player) entity).setHealth(((Player) entity).getMaxHealth());
							} else {
								((Player) entity).setHealth(((Player) entity).getHealth() + HA);
							}
						}
					}
				}
			} else {
				player.sendMessage(ChatColor.GREEN + player.getName() + " Healed You For " + HA + " HP");
				player.setHealth(player.getHealth() + HA);
				for (Entity entity : player.getNearbyEntities(10.0D, 10.0D, 10.0D)) {
					if ((entity instanceof Player)) {
						Player playerN = (Player) entity;
						String nameD = de.BukkitTut.Clan.Methods.Player.getClan(playerN);
						if ((nameD != null) && (name != null) && (name.equals(nameD))) {
							((Player) entity)
									.sendMessage(ChatColor.GREEN + player.getName() + " Healed You For " + HA + " HP");
							if (((Player) entity).getHealth() + HA > ((Player) entity).getMaxHealth()) {
								((Player) entity).setHealth(((Player) entity).getMaxHealth());
							} else {
								((Player) entity).setHealth(((Player) entity).getHealth() + HA);
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void ChangeRankSigns(final PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Block cb = e.getClickedBlock();
		Rank rank = Clan.getfileManager().getRank(p);
		if ((rank.equals(Rank.GUEST)) || (rank.equals(null))) {
			// no block is clicked when interacting with air
			if (cb != null && (cb.getState() instanceof Sign)) {
				Sign sign = (Sign) cb.getState();
				String line0 = sign.getLine(0);
				String line2 = sign.getLine(2);
				if ((line0.equalsIgnoreCase("Heinous")) || (line0.equalsIgnoreCase(ChatColor.DARK_RED + "Heinous"))) {
					if ((rank.equals(Rank.GUEST)) || (rank.equals(null)) || (p.isOp())) {
						if ((line2.equalsIgnoreCase("assasin")) || (line2.equalsIgnoreCase(ChatColor.DARK_GREEN + "assasin"))) {
							// The rank is saved by UUID first, so a later click by the same player
							// fails the GUEST check and does nothing.
							Clan.getfileManager().setRank(p.getUniqueId(), Rank.TROYASSASIN);
							// The sign is rewritten in upper case with colors, and update() stores
							// it. Because matching ignores case, the rewritten lines still match,
							// so the same sign works for the next guest.
							sign.setLine(0, ChatColor.DARK_RED + "HEINOUS");
							sign.setLine(2, ChatColor.DARK_GREEN + "ASSASIN");
							sign.update();
							Bukkit.getServer().broadcastMessage(ChatColor.DARK_RED + p.getName() + ChatColor.GOLD + " has been claimed by " + ChatColor.DARK_RED + "HEINOUS");
							p.sendMessage(ChatColor.GOLD + "Your will serve them as " + ChatColor.DARK_GREEN + "ASSASIN!");
							p.sendMessage(ChatColor.GOLD + "Let your weapons forever be " + ChatColor.GRAY + "Daggers!");
							final Location loc = p.getLocation();
							p.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0);
							p.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 10, 1);
						} else {
							if ((line2.equalsIgnoreCase("priest")) || (line2.equalsIgnoreCase(ChatColor.BLUE + "priest"))) {
								Clan.getfileManager().setRank(p.getUniqueId(), Rank.TROYPRIEST);
								sign.setLine(0, ChatColor.DARK_RED + "HEINOUS");
								sign.setLine(2, ChatColor.BLUE + "PRIEST");
								sign.update();
								Bukkit.getServer().broadcastMessage(ChatColor.DARK_RED + p.getName() + ChatColor.GOLD + " has been claimed by " + ChatColor.DARK_RED + "HEINOUS");
								p.sendMessage(ChatColor.GOLD + "Your will serve them as " + ChatColor.BLUE + "PRIEST!");
								p.sendMessage(ChatColor.GOLD + "Let your weapons forever be " + ChatColor.GRAY + "Spears!");
								final Location loc = p.getLocation();
								p.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0);
								p.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 10, 1);
							} else {
								if ((line2.equalsIgnoreCase("berserker")) || (line2.equalsIgnoreCase(ChatColor.RED + "berserker"))) {
									Clan.getfileManager().setRank(p.getUniqueId(), Rank.TROYBERSERKER);
									sign.setLine(0, ChatColor.DARK_RED + "HEINOUS");
									sign.setLine(2, ChatColor.RED + "BERSERKER");
									sign.update();
									Bukkit.getServer().broadcastMessage(ChatColor.DARK_RED + p.getName() + ChatColor.GOLD + " has been claimed by " + ChatColor.DARK_RED + "HEINOUS");
									p.sendMessage(ChatColor.GOLD + "Your will serve them as " + ChatColor.RED + "BERSERKER!");
									p.sendMessage(ChatColor.GOLD + "Let your weapons forever be " + ChatColor.GRAY + "AXES!");
									final Location loc = p.getLocation();
									p.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0);
									p.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 10, 1);
								}
							}
						}
					} else {
						p.sendMessage(ChatColor.RED + "You have a rank!! Your rank is " + rank.getName());
					}
				} else {
					if ((line0.equalsIgnoreCase("Divine")) || (line0.equalsIgnoreCase(ChatColor.DARK_BLUE + "divine"))) {
						if ((rank.equals(Rank.GUEST)) || (rank.equals(null)) || (p.isOp())) {
							if ((line2.equalsIgnoreCase("assasin")) || (line2.equalsIgnoreCase(ChatColor.DARK_GREEN + "assasin"))) {
								Clan.getfileManager().setRank(p.getUniqueId(), Rank.ASSASIN);
								sign.setLine(0, ChatColor.DARK_BLUE + "DIVINE");
								sign.setLine(2, ChatColor.DARK_GREEN + "ASSASIN");
								sign.update();
								Bukkit.getServer().broadcastMessage(
										ChatColor.DARK_BLUE + p.getName() + ChatColor.GOLD + " has been claimed by "
												+ ChatColor.DARK_BLUE + "DIVINE");
								p.sendMessage(ChatColor.GOLD + "Your will serve them as " + ChatColor.DARK_GREEN + "ASSASIN!");
								p.sendMessage(ChatColor.GOLD + "Let your weapons forever be " + ChatColor.GRAY + "Daggers!");
								final Location loc = p.getLocation();
								p.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0);
								p.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 10, 1);
							} else {
								// Both preist and priest are accepted. The sign is rewritten as
								// PREIST, which the colored preist test matches on later clicks.
								if ((line2.equalsIgnoreCase("preist")) || (line2.equalsIgnoreCase(ChatColor.BLUE + "preist")) || (line2.equalsIgnoreCase("priest")) || (line2.equalsIgnoreCase(ChatColor.BLUE + "priest"))) {
									Clan.getfileManager().setRank(p.getUniqueId(), Rank.PRIEST);
									sign.setLine(0, ChatColor.DARK_BLUE + "DIVINE");
									sign.setLine(2, ChatColor.BLUE + "PREIST");
									sign.update();
									Bukkit.getServer().broadcastMessage(
											ChatColor.DARK_BLUE + p.getName() + ChatColor.GOLD + " has been claimed by "
													+ ChatColor.DARK_BLUE + "DIVINE");
									p.sendMessage(ChatColor.GOLD + "Your will serve them as " + ChatColor.BLUE + "PRIEST!");
									p.sendMessage(ChatColor.GOLD + "Let your weapons forever be " + ChatColor.GRAY + "SPEARS!");
									final Location loc = p.getLocation();
									p.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0);
									p.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 10, 1);
								} else {
									if ((line2.equalsIgnoreCase("berserker")) || (line2.equalsIgnoreCase(ChatColor.RED + "berserker"))) {
										Clan.getfileManager().setRank(p.getUniqueId(), Rank.BERSERKER);
										sign.setLine(0, ChatColor.DARK_BLUE + "DIVINE");
										sign.setLine(2, ChatColor.RED + "BERSERKER");
										sign.update();
										Bukkit.getServer().broadcastMessage(
												ChatColor.DARK_BLUE + p.getName() + ChatColor.GOLD + " has been claimed by "
														+ ChatColor.DARK_BLUE + "DIVINE");
										p.sendMessage(ChatColor.GOLD + "Your will serve them as " + ChatColor.RED + "BERSERKER!");
										p.sendMessage(ChatColor.GOLD + "Let your weapons forever be " + ChatColor.GRAY + "AXES!");
										final Location loc = p.getLocation();
										p.getWorld().playEffect(loc, Effect.MOBSPAWNER_FLAMES, 0);
										p.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 10, 1);
									}
								}
							}
						} else {
							p.sendMessage(ChatColor.RED + "You have a rank!! Your rank is " + rank.getName());
						}
					}
				}
			}
		}
	}

	/**
	 * Players joining in the world named "world" get Regeneration II (amplifier 1) for 100000
	 * ticks. In any other world the effect is removed, whatever gave it.
	 */
	@EventHandler
	public void joinRegen(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (p.getWorld().getName().equals("world")) {
			PotionEffect regen = new PotionEffect(PotionEffectType.REGENERATION, 100000, 1, true, true);
			p.addPotionEffect(regen);
		} else {
			p.removePotionEffect(PotionEffectType.REGENERATION);
		}
	}

	/**
	 * Same rule as joinRegen, applied after a world change, so leaving "world" strips the
	 * regeneration and coming back restores it.
	 */
	@EventHandler
	public void worldRegen(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		if (p.getWorld().getName().equals("world")) {
			PotionEffect regen = new PotionEffect(PotionEffectType.REGENERATION, 100000, 1, true, true);
			p.addPotionEffect(regen);
		} else {
			p.removePotionEffect(PotionEffectType.REGENERATION);
		}
	}
}
