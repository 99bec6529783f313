// Stand-in for a Bukkit player: a name, a game mode, a main hand and the tab-list
// entry; what the plugin sends the player is printed with the name in front.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private String listName;
    private String header;
    private String footer;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.listName = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[" + name + "] " + message);
    }

    public Location getEyeLocation() {
        // Always 1.62 above the feet; in Bukkit the eye sits lower while sneaking.
        return getLocation().add(0, 1.62, 0);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        // Fires no event, while Bukkit's setGameMode fires PlayerGameModeChangeEvent.
        this.gameMode = gameMode;
    }

    public void setPlayerListName(String listName) {
        this.listName = listName;
    }

    public void setPlayerListHeaderFooter(String header, String footer) {
        this.header = header;
        this.footer = footer;
    }

    @Override
    public String info() {
        return super.info() + " game mode " + gameMode + " hand " + inventory.getItemInMainHand()
                + "\nlist name " + listName + "\nheader " + header + "\nfooter " + footer;
    }
}
