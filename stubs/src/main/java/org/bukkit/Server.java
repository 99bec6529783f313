// Stand-in for a Minecraft server: one flat world, the online players, the plugin
// started from plugin.yml, its commands, the recipes and the tick scheduler. No physics.
package org.bukkit;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final PrintStream out;
    public final World world = new World();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final List<ShapedRecipe> recipes = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml from the class path, declares its commands, creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public void load() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        declared.forEach((name, command) -> commands.put(name, new Command(command.getOrDefault("usage", "/<command>"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"));
        plugin.onEnable();
        out.println("Enabled " + plugin.getName() + " " + description.get("version"));
    }

    /** Runs a command; an executor that returns false gets the sender the command's usage. */
    public void dispatch(CommandSender sender, String label, String[] args) {
        Command command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
        } else if (command.getExecutor() == null || !command.getExecutor().onCommand(sender, command, label, args)) {
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Sends the message to every player online and prints it for the console. */
    public int broadcastMessage(String message) {
        // Bukkit delivers a broadcast only to holders of the user broadcast permission; here every
        // online player gets it.
        players.values().forEach(player -> player.sendMessage(message));
        out.println("[broadcast] " + message);
        return players.size();
    }
}
