// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: its worlds, online players, plug-in manager and tick scheduler. Besides the API that
 * plug-ins call, it has the host side that a test or the example drives: load the plug-in, join a
 * player, advance ticks and read the lines that were printed.
 */
public class Server {

    private final File root;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final List<Task> tasks = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }
    };
    private long currentTick;

    /** Starts a server in the folder root with these worlds, the first being the spawn world. */
    public Server(File root, String... worldNames) {
        this.root = root;
        for (String name : worldNames) {
            worlds.put(name, new World(name));
        }
        Bukkit.setServer(this);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public int broadcastMessage(String message) {
        console.sendMessage(message);
        for (Player player : players) {
            player.sendMessage(message);
        }
        return players.size();
    }

    /** Reads main and name from plugin.yml on the class path, creates that class and enables it. */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException, IOException {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.enable(new File(root, "plugins/" + description.get("name")));
        return plugin;
    }

    /** A player of this name joins at the spawn world's 0, 64, 0. */
    public Player join(String name) throws IOException {
        File playerData = new File(root, "playerdata/" + name);
        playerData.getParentFile().mkdirs();
        Player player = new Player(name, new Location(worlds.values().iterator().next(), 0, 64, 0), !playerData.createNewFile());
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Queues a task to run after delay ticks (at least one), then every period ticks if period is above 0. */
    public void schedule(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + Math.max(1, delay), period));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due == currentTick) {
                    task.runnable.run();
                    if (task.period > 0) {
                        task.due += task.period;
                    } else {
                        tasks.remove(task);
                    }
                }
            }
        }
    }

    /** Prints a line to standard output without colour codes and keeps it. */
    public void print(String line) {
        line = ChatColor.stripColor(line);
        System.out.println(line);
        log.add(line);
    }

    public List<String> getLog() {
        return log;
    }

    private static final class Task {

        private final Runnable runnable;
        private final long period;
        private long due;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }
}
