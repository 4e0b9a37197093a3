// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

    File getDataFolder();
}
