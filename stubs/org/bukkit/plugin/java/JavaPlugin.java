// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private File dataFolder;

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public void onEnable() {
    }

    /** Host side: what the server does once it has created the plug-in. */
    public final void enable(File dataFolder) {
        this.dataFolder = dataFolder;
        onEnable();
    }
}
