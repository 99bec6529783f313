// Stand-in for Bukkit's JavaPlugin: the base of the plugin's main class.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    private Server server;
    private String name;

    /** Called by the stand-in server before onEnable. */
    public void init(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    /**
     * Any known command is returned, while Bukkit gives null for a command that another plugin
     * owns.
     */
    public Command getCommand(String name) {
        return server.commands.get(name);
    }
}
