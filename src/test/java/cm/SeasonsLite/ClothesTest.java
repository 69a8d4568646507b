/*
 * Checks winter clothing on Steve, who starts with no armour, while Alex wears full leather and is
 * moved to keep both players active. The tests run in name order and share the clock and the
 * temperatures left by earlier tests. data is the player data manager, taken once after the start.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cm.SeasonsLite.Managers.PlayerDataManager;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 16: in winter each missing armour piece brings its title and cools; worn armour warms a cold player. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClothesTest {
    private static PlayerDataManager data;

    @BeforeClass
    public static void joinSteve() throws Exception {
        StandIn.start();
        run("join Steve", "join Alex", "wear Alex helmet LEATHER_HELMET", "wear Alex chestplate LEATHER_CHESTPLATE",
                "wear Alex leggings LEATHER_LEGGINGS", "wear Alex boots LEATHER_BOOTS"); // Alex's clothes leave Steve's warnings
        data = SeasonsLite.getPlayerDataManager();
    }

    @Test
    public void a_eachMissingPieceWarnsOnceOnItsOwnTickAndCools() {
        // Tracks the tick reached so far, so each run stops one tick before the next piece's
        // warning tick.
        int now = 0;
        // The texts must match the titles exactly as the plugin prints them.
        String[] pieces = {"helmet", "chestplate", "leggins", "boots"};
        // The tick on which each piece's warning is due.
        int[] ticks = {1001, 1501, 2101, 2501};
        for (int i = 0; i < 4; i++) {
            // The first pass advances 1001-1-0 = 1000 ticks; the second advances 1501-1-1001 = 499
            // ticks, up to 1500.
            String out = run("move Steve 0.5 64 0.5", "move Alex 2.5 64 0.5", "tick " + (ticks[i] - 1 - now)); // a move now and then: no AFK
            assertFalse(out, out.contains("You have no " + pieces[i]));
            // Reset just before the warning tick, so the drop measured covers that single tick.
            data.setTemperature("Steve", 37D);
            out = run("tick 1");
            assertTrue(out, out.contains("[Steve] title times: 10 70 10\n[Steve] title: You have no " + pieces[i] + "!\n[Steve] subtitle: Put on warm clothes"));
            // Equal first and last positions mean the warning appears only once.
            assertEquals(out, out.indexOf("You have no"), out.lastIndexOf("You have no"));
            assertEquals(36.74, data.getTemperature("Steve"), 1e-9); // 0.25, and 0.01 that winter takes each second
            now = ticks[i];
        }
    }

    @Test
    public void b_wornArmourWarmsBelow34AndStopsTheWarnings() {
        run("wear Steve helmet LEATHER_HELMET", "wear Steve chestplate LEATHER_CHESTPLATE", "wear Steve leggings LEATHER_LEGGINGS", "wear Steve boots LEATHER_BOOTS");
        // Below 34, the four worn pieces add more warmth than winter takes in one second.
        data.setTemperature("Steve", 33D);
        run("tick 20");
        assertEquals(33.004, data.getTemperature("Steve"), 1e-9); // 0.001 + 0.005 + 0.003 + 0.005 - 0.01
        data.setTemperature("Steve", 35D);
        run("tick 20");
        // At 35, the armour adds nothing and only winter's 0.01 loss remains.
        assertEquals(34.99, data.getTemperature("Steve"), 1e-9);
        // Five moves, 500 ticks apart, cover 2500 ticks with no warning.
        for (int i = 0; i < 5; i++) {
            String out = run("move Steve 0.5 64 0.5", "tick 500");
            assertFalse(out, out.contains("You have no"));
        }
    }

    @Test
    public void c_aMissingHelmetLeavesTheOthersCheckedAndItsTaskEndsWithWinterOrLogout() {
        // Only the helmet comes off; Alex is moved so that he does not count as standing still.
        run("wear Steve helmet none", "move Alex 2.5 64 0.5", "tick 20"); // Steve's helmet task runs
        data.setTemperature("Alex", 33D);
        run("tick 20");
        // Alex's full armour still warms him by the same 0.004 while Steve's helmet task runs.
        assertEquals(33.004, data.getTemperature("Alex"), 1e-9);
        // Month 7 is set directly in the config, and over 1000 ticks no helmet warning appears.
        SeasonsLite.getInstance().getConfig().set("Date.months", 7);
        String out = run("move Steve 0.5 64 0.5", "tick 1000");
        assertFalse(out, out.contains("You have no helmet"));
        SeasonsLite.getInstance().getConfig().set("Date.months", 1);
        // Steve quits after winter returns; his temperature then stays at 37 for 1000 ticks, so
        // nothing cools him any more.
        run("move Steve 0.5 64 0.5", "tick 20", "quit Steve");
        data.setTemperature("Steve", 37D);
        run("tick 1000");
        assertEquals(37, data.getTemperature("Steve"), 1e-9);
    }
}
