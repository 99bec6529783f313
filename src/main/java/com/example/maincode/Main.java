/*
 * Enables the plugin: it registers four listeners with the server's plugin manager and binds the
 * rtp and fireball commands to their executors, each handed this plugin.
 */
package com.example.maincode;

import org.bukkit.plugin.java.JavaPlugin;

import com.example.commands.RTP;

/**
 * The plugin's main class, named in plugin.yml. Each listener is created once, since the
 * constructors register recipes and start a timer.
 */
public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new BlackAbility(this), this);
        getServer().getPluginManager().registerEvents(new CustomLoot(this), this);
        getServer().getPluginManager().registerEvents(new StasisStick(this), this);
        getServer().getPluginManager().registerEvents(new UI(this), this);
        // Both command names must be declared in plugin.yml, otherwise getCommand gives null here.
        getCommand("rtp").setExecutor(new RTP(this));
        getCommand("fireball").setExecutor(new FireballCommand(this));
    }
}
