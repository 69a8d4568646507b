/*
 * Calls the plugin's title, action bar, breath particle and NPC workers directly on Steve and
 * checks, through lastLines, the lines printed for him.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.lastLines;
import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cm.SeasonsLite.NMS.NPC.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 23: the 1.15 workers behind getTitle, getActionBar, getBreathParticle and getNPC reach the player. */
public class NmsWorkersTest {
    private static Player steve;

    @BeforeClass
    public static void joinSteve() throws Exception {
        StandIn.start();
        run("join Steve");
        steve = Bukkit.getPlayer("Steve");
    }

    @Test
    public void titleShowsWithItsTimes() {
        SeasonsLite.getTitle().sendTitle(steve, "Hello", "World", 1, 2, 3);
        assertEquals("[Steve] title times: 1 2 3\n[Steve] title: Hello\n[Steve] subtitle: World", lastLines(3));
    }

    @Test
    public void actionBarKeepsQuotesAndBackslashes() {
        SeasonsLite.getActionBar().sendActionBar(steve, "Say \"hi\" \\o/");
        assertEquals("[Steve] action bar: Say \"hi\" \\o/", lastLines(1));
    }

    @Test
    public void breathShowsInFrontOfTheFaceTheWayThePlayerLooks() {
        // Yaw 90 and pitch -45 turn his face, so the particle lands at x 0.19 rather than 0.5, at
        // height 65.62.
        run("move Steve 0.5 64 0.5 90 -45");
        SeasonsLite.getBreathParticle().sendParticle(steve);
        assertEquals("[Steve] particle REDSTONE x1 at world 0.19 65.62 0.50 rgb(255,255,255) size 1.0", lastLines(1));
    }

    @Test
    public void npcIsShownToPlayersOnline() {
        NPC npc = SeasonsLite.getNPC();
        // There is no NPC player until spawnNPC has run.
        assertNull(npc.getPlayer());
        npc.spawnNPC(new Location(Bukkit.getWorld("world"), 1, 64, 2), "Santa");
        // Spawning sends the player info first and then the spawn, to the online Steve.
        assertEquals("[Steve] player info ADD_PLAYER: Santa\n[Steve] NPC spawned: Santa at world 1.00 64.00 2.00", lastLines(2));
        assertEquals("Santa", npc.getPlayer().getName());
    }
}
