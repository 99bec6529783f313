/*
 * Exercises the plugin end to end through console lines such as join, cmd, click, craft and tick,
 * and checks the text printed back. A fresh console, made before each test, already has the plugin
 * enabled. Entity ids restart at 1 with each console, so after two joins a spawned mob is entity
 * 3. The assertions match printed text, so they depend on the formats of the toString and info
 * methods.
 */
package com.example.maincode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.example.commands.RTP;

import standin.Console;

/** Drives the plugin, started from plugin.yml, with the stand-in server's console lines. */
class PluginTest {
    /**
     * A craft line: the crafting player, then nine materials for the 3 by 3 grid, with ICE above
     * and below a central STICK.
     */
    private static final String STICK = "craft Alex AIR ICE AIR AIR STICK AIR AIR ICE AIR";

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Console console;

    @BeforeEach
    void start() throws Exception {
        console = new Console(new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** Runs the lines and returns what they printed. */
    private String run(String... lines) {
        // Clearing first keeps output from earlier calls, such as setup lines, out of the returned
        // text.
        output.reset();
        for (String line : lines) {
            console.execute(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startJoinsBothCommandsAndEachListenerOnce() {
        assertInstanceOf(RTP.class, console.server.commands.get("rtp").getExecutor());
        assertInstanceOf(FireballCommand.class, console.server.commands.get("fireball").getExecutor());
        assertEquals(List.of(BlackAbility.class, CustomLoot.class, StasisStick.class, UI.class),
                console.server.getPluginManager().listeners.stream().map(Object::getClass).toList());
        assertEquals(2, console.server.recipes.size());
    }

    @Test
    void rtpMovesThePlayerOntoTheTopListedBlockOfARandomColumn() {
        assertTrue(run("join Alex", "cmd Alex rtp").contains("[Alex] Teleported to a random safe location!"));
        Location first = console.server.players.get("Alex").getLocation();
        // Ground fills y 0 to 64, so standing on the top block puts the feet at 65.
        assertEquals(65, first.getY());
        // A column centre has a fraction of 0.5, or -0.5 when x is negative (-12.5 % 1 is -0.5),
        // hence the abs.
        assertEquals(0.5, Math.abs(first.getX() % 1));
        assertTrue(Math.abs(first.getX() - 0.5) <= 2000 && Math.abs(first.getZ() - 0.5) <= 2000);
        assertFalse(run("cmd Alex rtp", "info Alex").contains(first.toString()));
    }

    @Test
    void rtpWithoutASafeBlockOrFromTheConsoleMovesNobody() {
        // With lava everywhere no column is safe, so the player stays at the join point; the
        // console is not a player, so dispatch prints the usage instead.
        String said = run("join Alex", "ground LAVA", "cmd Alex rtp", "cmd console rtp", "info Alex");
        assertTrue(said.contains("[Alex] Could not find a safe location within the range."));
        assertTrue(said.contains("1 Alex at 0.50 65.00 0.50"));
        assertTrue(said.contains("[console] /rtp (players only)"));
    }

    @Test
    void fireballRingsSampleAdminWithTntThatExplodesAndWithersAfter100Ticks() {
        run("join SampleAdmin", "join Bob", "tp Bob 2 65 0", "cmd SampleAdmin fireball");
        // Entities 0 and 1 in the list are the two players, so the eight charges follow at indices
        // 2 to 9.
        List<Entity> tnt = console.server.world.getEntities().subList(2, 10);
        for (Entity charge : tnt) {
            Location at = charge.getLocation();
            assertEquals(3, Math.hypot(at.getX() - 0.5, at.getZ() - 0.5), 1e-9);
            assertTrue(charge.toString().contains("TNT at") && charge.toString().endsWith("fuse 100 incendiary false"));
        }
        assertFalse(run("tick 99").contains("explosion"));
        // A 100-tick fuse: 99 ticks print no explosion and one more prints eight. Each match is
        // followed by a newline, so split yields one piece more than there are matches.
        assertEquals(8, run("tick 1").split("power 50.0 fire false break blocks true").length - 1);
        assertTrue(run("info Bob").contains("type=WITHER, duration=1000, amplifier=6"));
        assertTrue(run("info SampleAdmin").contains("type=WITHER"));
    }

    @Test
    void fireballRefusesOtherPlayersAndShowsTheConsoleItsUsage() {
        String said = run("join Bob", "cmd Bob fireball", "cmd console fireball", "list");
        assertTrue(said.contains("[Bob] You do not have permission to use this command."));
        assertTrue(said.contains("[console] /fireball (players only)") && !said.contains("TNT"));
    }

    @Test
    void timeFreezeStaffFreezesNearbyEntitiesAndProjectilesUntilTheNextClick() {
        // Ids: the players are 1 and 2, the zombie 3 and the arrow 4, with velocity 2 along z.
        run("join Alex", "join Bob", "tp Bob 5 65 0", "spawn ZOMBIE 10 65 0", "spawn ARROW 0 70 5 0 0 2");
        assertTrue(run("craft Alex" + " NETHER_BRICK".repeat(9)).contains("TIME FREEZE STAFF"));
        assertTrue(run("click Alex block").contains("[Alex] §aEntities have been frozen"));
        assertTrue(run("info 3").contains("type=SLOWNESS, duration=2147483647, amplifier=255"));
        assertTrue(run("info Bob").matches("(?s).*SLOWNESS.*BLINDNESS.*"));
        assertTrue(run("info Alex").contains("effects []"));
        // The arrow's velocity drops to a hundredth, from 2 to 0.02, and is back to 2.0 after the
        // release.
        assertTrue(run("info 4").contains("velocity 0.0 0.0 0.02 "));
        assertTrue(run("click Alex").contains("[broadcast] §aEntities have been released from the freeze."));
        // Two matches of the empty effect list give three pieces, so both the zombie and the other
        // player were cleared.
        assertTrue(run("info 3", "info Bob").split("effects \\[]").length == 3);
        assertTrue(run("info 4").contains("velocity 0.0 0.0 2.0 "));
        String alone = run("tp Alex 100 65 100", "click Alex", "click Alex");
        assertEquals(2, alone.split("No entities nearby to affect!").length - 1);
    }

    @Test
    void stasisStickCarriesTheAimedEntityUntilReleased() {
        // Facing +z, the eye ray meets the zombie 5 blocks ahead; a tick later it is held 15
        // blocks ahead, one block above the feet, still and with gravity off.
        run("join Alex", STICK, "spawn ZOMBIE 0.5 65 5.5", "click Alex block", "tick");
        assertTrue(run("info 2").contains("0.50 66.00 15.50 yaw 0.0 pitch 0.0 velocity 0.0 0.0 0.0 gravity false"));
        assertTrue(run("sneak Alex", "tick", "info 2").contains("0.50 66.00 2.50"));
        // Sneaking toggles the hold distance between 15 and 2 blocks; the damage does not land
        // while the zombie is held, so its health stays 20.
        assertTrue(run("sneak Alex", "tick", "damage 2 5", "info 2").contains("15.50 yaw 0.0 pitch 0.0 velocity 0.0 0.0 0.0 gravity false health 20.0"));
        assertTrue(run("click Alex").contains("[Alex] §aReleased ZOMBIE!"));
        assertTrue(run("tp Alex 0.5 65 -20", "tick", "info 2").contains("15.50 yaw 0.0 pitch 0.0 velocity 0.0 0.0 0.0 gravity true"));
        assertTrue(run("tp Alex 0.5 65 8", "click Alex", "quit Alex", "tick", "info 2").contains("gravity true"));
    }

    @Test
    void stasisStickNeedsItsGridItsItemInHandAndATarget() {
        run("join Alex", "spawn ZOMBIE 0.5 65 5.5");
        assertEquals("", run("click Alex"));
        assertTrue(run("craft Alex AIR ICE AIR AIR STICK AIR AIR AIR AIR", "info Alex").matches("(?s).*No recipe matches.*hand 1 AIR\n.*"));
        // Turned to yaw 180, the player looks along -z, away from the zombie, so the ray finds
        // nothing.
        assertTrue(run(STICK, "tp Alex 0.5 65 0.5 180 0", "click Alex").contains("[Alex] §cYou need to target an entity!"));
    }

    @Test
    void customLootAddsDropsByEntityType() {
        Set<String> drops = new HashSet<>();
        // Three hundred kills of each type make it near certain that every possible drop set shows
        // up.
        for (int kill = 0; kill < 300; kill++) {
            for (String type : List.of("ZOMBIE", "SKELETON", "ENDERMAN")) {
                // The second word of the spawn reply is the new entity's id, which the kill line
                // then names.
                String died = run("kill " + run("spawn " + type + " 3 65 3").split(" ")[1]);
                drops.add(type + died.substring(died.indexOf(" drops")).stripTrailing());
            }
        }
        // Eleven sets: for zombies, 3 flesh counts times 2 diamond counts give 6; skeletons give 2
        // (with or without the bow); endermen give 3 (no pearls, 1 or 3).
        assertEquals(11, drops.size());
        assertTrue(drops.stream().allMatch(drop -> drop.matches("ZOMBIE drops \\[[1-3] ROTTEN_FLESH, [01] DIAMOND]"
                + "|SKELETON drops \\[(1 BOW, )?5 ARROW]|ENDERMAN drops \\[([13] ENDER_PEARL)?]")));
        assertTrue(run("join Alex", "kill Alex").endsWith("drops []\n"));
    }

    @Test
    void tabListShowsHealthGameModeAndTheOnlineCount() {
        String joined = run("join Alex", "info Alex");
        assertTrue(joined.contains("list name §6Alex §c20.0§f HP | §eSURVIVAL"));
        assertTrue(joined.contains("Welcome to §6CRAFTHAVEN.EXAMPLE") && joined.contains("Total Players: §f1"));
        assertTrue(run("join Bob", "tick 20", "info Alex").contains("Total Players: §f2"));
        // The tab list lags behind the damage until the next 20-tick refresh, so it still shows 20
        // until tick 20 brings 16.
        assertTrue(run("damage Alex 4", "info Alex").contains("§c20.0§f HP"));
        assertTrue(run("tick 20", "info Alex").contains("§c16.0§f HP"));
        assertTrue(run("heal Alex 2", "tick 20", "info Alex").contains("§c18.0§f HP"));
        assertTrue(run("gamemode Alex CREATIVE", "tick 20", "info Alex").contains("HP | §eCREATIVE"));
        assertTrue(run("quit Bob", "tick 20", "info Alex").contains("Total Players: §f1"));
    }
}
