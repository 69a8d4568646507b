/*
 * Covers the join, the changes to Steve's temperature and pulse on each move and each second, and
 * AFK, starting in January. Steve first joins in a_, so the tests run in name order. Each test
 * starts from the body values, clock, month and blocks that the earlier ones left. set, assertBody
 * and move wrap the player data manager for Steve alone.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.Systems.AFKSystem;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 8 to 10: join (data file, date title, action bar), movement (sprinting, heat sources, standing still), AFK. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JoinMoveTest {
    private static PlayerDataManager data;

    @BeforeClass
    public static void startInJanuary() throws Exception {
        StandIn.start();
        data = SeasonsLite.getPlayerDataManager();
    }

    private static void set(double temperature, double pulse) {
        data.setTemperature("Steve", temperature);
        data.setPulse("Steve", pulse);
    }

    private static void assertBody(double temperature, double pulse) {
        // A tolerance of 1e-9 means the exact values are expected.
        assertEquals(temperature, data.getTemperature("Steve"), 1e-9);
        assertEquals(pulse, data.getPulse("Steve"), 1e-9);
    }

    /** Moves Steve on the spot from temperature and pulse and expects the new ones. */
    private static void move(double temperature, double pulse, double newTemperature, double newPulse) {
        set(temperature, pulse);
        // A move to the spot where he already stands is enough to apply the per-move change.
        run("move Steve 0.5 64 0.5");
        assertBody(newTemperature, newPulse);
    }

    @Test
    public void a_joinWritesDataShowsTheDateThenPulseAndTemperatureEachSecond() throws Exception {
        // The join ends with the title times and a title that shows the date held in the config.
        String out = run("join Steve");
        assertTrue(out, out.endsWith("[Steve] title times: 10 70 20\n[Steve] title: Seasons Lite\n[Steve] subtitle: Today is 1.1.1"));
        // The data file written on join holds the starting 37.0 and 80.0.
        String file = new String(Files.readAllBytes(StandIn.folder.toPath().resolve("plugins/SeasonsLite/playerData/Steve.yml")), "UTF-8");
        assertTrue(file, file.contains("temperature: 37.0") && file.contains("pulse: 80.0"));
        set(36, 95);
        out = run("tick 41") + "\n"; // standing still: -1.25 pulse and -0.01 degrees a second, shown rounded
        // Splitting on "action bar" gives one more piece than the count of matches: three bars in
        // 41 ticks.
        assertEquals(out, 3, out.split("action bar").length - 1);
        // The pulse goes 95, 93.75, 92.5, 91.25, shown rounded as 94.0, 93.0 and 91.0; the
        // temperature goes 35.99, 35.98, 35.97, all shown as 36.0.
        for (String pulse : new String[]{"94.0", "93.0", "91.0"}) {
            assertTrue(out, out.contains("[Steve] action bar: Pulse: " + pulse + " | Temperature: 36.0\n"));
        }
    }

    @Test
    public void b_movingChangesPulseAndTemperatureBySeasonAndSprintAndHeatSourcesWarmBelow37() {
        run("sprint Steve on");
        // In January, sprinting from pulse 100 raises it, walking lowers it, and from 70 walking
        // changes it only a little.
        move(36, 100, 36.0004, 100.06);
        run("sprint Steve off");
        move(36, 100, 36.0002, 99.95);
        move(36, 70, 36.0001, 69.9991);
        // Set to month 7 directly in the config; the same moves then give other rates.
        SeasonsLite.getInstance().getConfig().set("Date.months", 7);
        run("sprint Steve on");
        move(36, 100, 36.0009, 100.08);
        run("sprint Steve off");
        move(36, 100, 36.0004, 99.85);
        move(36, 70, 36.0004, 69.9994);
        SeasonsLite.getInstance().getConfig().set("Date.months", 1);
        // four sources within two blocks; stone, and torches three blocks away, do not count
        run("block 2 64 0 TORCH", "block 0 66 0 FIRE", "block -2 62 2 REDSTONE_TORCH", "block 0 64 -2 CAMPFIRE",
                "block 1 64 1 STONE", "block 3 64 0 TORCH", "block 0 67 0 FIRE", "block 0 64 -3 CAMPFIRE");
        // From 36, the four counted sources give 36.072; at 37 nothing changes, so this warmth
        // applies only below 37.
        move(36, 80, 36.072, 80);
        move(37, 80, 37, 80);
    }

    @Test
    public void c_standingStillLowersThePulseByItsLevelCoolsAndNearHeatWarms() {
        // Each case holds the start temperature and pulse, then the values after one still second:
        // a pulse of 100 drops 1.25, 70 drops 0.15 and 50 drops 0.05.
        String[] cases = {"36 100 36.062 98.75", "37.5 70 37.49 69.85", "37.5 50 37.49 49.95"};
        for (String c : cases) {
            String[] v = c.split(" ");
            set(Double.parseDouble(v[0]), Double.parseDouble(v[1]));
            run("tick 20");
            assertBody(Double.parseDouble(v[2]), Double.parseDouble(v[3]));
        }
        set(37.5, 100); // walked to another block since the last second, in two steps: no stillness, only the cold
        // The two moves end on another block before the second ends, giving 37.4904 and 99.9
        // instead of the still-case values.
        run("move Steve 3.2 64 0.5", "move Steve 3.5 64 0.5", "tick 20");
        assertBody(37.4904, 99.9);
    }

    @Test
    public void d_sixtySecondsWithoutMovingMakeAfkUntilTheNextMove() {
        // 1180 plus the next 20 ticks make 1200 ticks, sixty seconds after the move.
        run("move Steve 0.5 64 0.5", "tick 1180");
        assertFalse(AFKSystem.afkList.contains(Bukkit.getPlayer("Steve")));
        run("tick 20");
        assertTrue(AFKSystem.afkList.contains(Bukkit.getPlayer("Steve")));
        double temperature = data.getTemperature("Steve");
        run("tick 200");
        // While Steve is AFK, his temperature stays exactly where it was.
        assertEquals(temperature, data.getTemperature("Steve"), 0);
        run("move Steve 0.5 64 0.5", "tick 40");
        assertFalse(AFKSystem.afkList.contains(Bukkit.getPlayer("Steve")));
        assertNotEquals(temperature, data.getTemperature("Steve"), 1e-9);
    }

    @Test
    public void e_rejoiningLeavesNoActionBarTaskOfTheLastVisit() {
        SeasonsLite.getInstance().getConfig().set("Date.months", 7); // no breath: only the repeating tasks
        data.setPulse("Steve", 80D);
        run("tick 40");
        // The pending task count after a settled visit; two quit and join cycles must leave it the
        // same.
        int tasks = Bukkit.getScheduler().getPendingTasks().size();
        run("quit Steve", "join Steve", "quit Steve", "join Steve", "tick 40");
        assertEquals(tasks, Bukkit.getScheduler().getPendingTasks().size());
    }
}
