// The stand-in server's console: starts the plugin from plugin.yml, then reads console
// lines from standard input and plays the host's part for each; not a real server.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;

public class Console {
    public final Server server;
    private final World world;
    private final PluginManager events;
    private final CommandSender console;

    public Console(PrintStream out) throws Exception {
        server = new Server(out);
        world = server.world;
        events = server.getPluginManager();
        console = message -> out.println("[console] " + message);
        server.load();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.execute(line);
        }
    }

    /** Runs one console line; blank and # lines are skipped, and a line that fails is answered with an error. */
    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        if (!line.isBlank() && !words[0].startsWith("#")) {
            try {
                run(words);
            } catch (RuntimeException e) {
                server.out.println("error: " + e);
            }
        }
    }

    private void run(String[] words) {
        switch (words[0]) {
            case "join" -> {
                Player player = world.add(new Player(words[1], new Location(world, 0.5, 65, 0.5)));
                server.players.put(words[1], player);
                events.callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                Player player = player(words[1]);
                events.callEvent(new PlayerQuitEvent(player));
                server.players.remove(words[1]);
                world.remove(player);
            }
            case "cmd" -> server.dispatch(words[1].equals("console") ? console : player(words[1]), words[2],
                    Arrays.copyOfRange(words, 3, words.length));
            case "tick" -> {
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                    server.getScheduler().tick();
                }
            }
            case "ground" -> world.ground = Material.valueOf(words[1]);
            case "spawn" -> {
                EntityType type = EntityType.valueOf(words[1]);
                Location at = new Location(world, number(words[2]), number(words[3]), number(words[4]));
                Entity entity = type == EntityType.ARROW ? new Projectile(type, at) : new LivingEntity(type, at);
                if (words.length > 7) {
                    entity.setVelocity(new Vector(number(words[5]), number(words[6]), number(words[7])));
                }
                server.out.println("spawned " + world.add(entity));
            }
            case "tp" -> {
                Entity entity = who(words[1]);
                Location was = entity.getLocation();
                boolean turn = words.length > 6;
                entity.teleport(new Location(world, number(words[2]), number(words[3]), number(words[4]),
                        turn ? (float) number(words[5]) : was.getYaw(), turn ? (float) number(words[6]) : was.getPitch()));
            }
            case "craft" -> {
                Player player = player(words[1]);
                Material[] grid = new Material[9];
                for (int slot = 0; slot < 9; slot++) {
                    grid[slot] = Material.valueOf(words[slot + 2]);
                }
                Optional<ShapedRecipe> recipe = server.recipes.stream().filter(candidate -> candidate.matches(grid)).findFirst();
                if (recipe.isPresent()) {
                    // The result replaces whatever the player held, rather than going to a
                    // crafting output slot.
                    player.getInventory().setItemInMainHand(recipe.get().getResult());
                    server.out.println(player.getName() + " crafted " + recipe.get().getResult());
                } else {
                    player.sendMessage("No recipe matches that grid.");
                }
            }
            case "click" -> {
                // On a block the click is sent for each hand in turn; in the air the empty off hand sends none.
                for (EquipmentSlot hand : words.length > 2 ? EquipmentSlot.values() : new EquipmentSlot[] {EquipmentSlot.HAND}) {
                    events.callEvent(new PlayerInteractEvent(player(words[1]), words.length > 2 ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, hand));
                }
            }
            case "sneak" -> events.callEvent(new PlayerToggleSneakEvent(player(words[1])));
            case "damage" -> {
                LivingEntity entity = living(words[1]);
                EntityDamageEvent event = new EntityDamageEvent(entity);
                events.callEvent(event);
                if (!event.isCancelled()) {
                    // The amount is subtracted in full, with no armour reduction as on a real
                    // server.
                    entity.setHealth(Math.max(0, entity.getHealth() - number(words[2])));
                }
            }
            case "heal" -> {
                LivingEntity entity = living(words[1]);
                events.callEvent(new EntityRegainHealthEvent(entity));
                // The heal is applied even when a handler cancels the event, and health is capped
                // at 20 rather than the entity's maximum health.
                entity.setHealth(Math.min(20, entity.getHealth() + number(words[2])));
            }
            case "gamemode" -> {
                Player player = player(words[1]);
                GameMode mode = GameMode.valueOf(words[2]);
                events.callEvent(new PlayerGameModeChangeEvent(player));
                // The mode is set even when a handler cancels the event, while on a Bukkit server
                // a cancelled change does not happen.
                player.setGameMode(mode);
            }
            case "kill" -> {
                LivingEntity entity = living(words[1]);
                // The drops start empty, so only what handlers add is reported, while a real death
                // fills them with the entity's loot.
                EntityDeathEvent event = new EntityDeathEvent(entity, new ArrayList<>());
                events.callEvent(event);
                server.out.println(entity + " died; drops " + event.getDrops());
                world.remove(entity);
            }
            case "list" -> world.getEntities().forEach(server.out::println);
            case "info" -> server.out.println(who(words[1]).info());
            default -> server.out.println("error: unknown line " + String.join(" ", words));
        }
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }

    private Player player(String name) {
        return Optional.ofNullable(server.players.get(name)).orElseThrow(() -> new IllegalArgumentException("no player " + name));
    }

    /** A player by name, else an entity by id. */
    private Entity who(String name) {
        return server.players.containsKey(name) ? server.players.get(name) : world.getEntities().stream()
                .filter(entity -> String.valueOf(entity.getEntityId()).equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("nobody is " + name));
    }

    private LivingEntity living(String name) {
        if (who(name) instanceof LivingEntity entity) {
            return entity;
        }
        throw new IllegalArgumentException(name + " is not living");
    }
}
