// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

/** Anything that can be sent a message; it prints each one and keeps them. */
public abstract class CommandSender {

    private final List<String> messages = new ArrayList<>();

    public abstract String getName();

    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getServer().print("[" + getName() + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
