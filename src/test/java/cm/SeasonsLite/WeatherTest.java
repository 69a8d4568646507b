/*
 * Drives a world's weather and sound tick by tick and reads console lines such as "[world] storm
 * starts" and "sound". The month is chosen by writing Date.months into the config. Test a relies
 * on the winter month present after start, and each later test sets its own month. NAME_ASCENDING
 * keeps this order.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 17 and 18, issue 6: weather and biomes by season; the wind in winter. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WeatherTest {
    private static World world;

    @BeforeClass
    public static void joinSteve() throws Exception {
        StandIn.start();
        run("join Steve");
        world = Bukkit.getWorld("world");
    }

    /**
     * Also clears any storm, so each case begins dry and a "storm starts" line can only come from
     * the new month.
     */
    private static void month(int month) {
        SeasonsLite.getInstance().getConfig().set("Date.months", month);
        world.setStorm(false);
    }

    /** Ticks one at a time from the given time of day until the storm starts, at most 40 times. */
    private static String untilStorm(String time) {
        // Each round resets the time of day and ticks once. out is replaced, not appended, so only
        // the last round's text is returned. That text is the output of the 40th round when no
        // storm has started.
        String out = "";
        for (int i = 0; i < 40 && !out.contains("storm starts"); i++) {
            out = run(time, "tick 1");
        }
        return out;
    }

    @Test
    public void a_windBlowsFrom300TicksInWinterOnly() {
        // 299 ticks stay silent, and the 300th tick brings the wind at 0.5 64 0.5.
        String out = run("tick 299");
        assertFalse(out, out.contains("sound"));
        out = run("tick 1");
        assertTrue(out, out.contains("[world] sound ITEM_ELYTRA_FLYING at world 0.50 64.00 0.50 volume 1.0 pitch 1.0"));
        month(7);
        // In month 7, 1500 ticks bring no wind at all.
        out = run("tick 1500");
        assertFalse(out, out.contains("sound"));
    }

    @Test
    public void b_winterSnowsOnlyAtItsHours() {
        month(1);
        // From 6001, 5998 ticks reach 11999, one tick short of the next snowing hour, with no
        // storm in between.
        String out = run("time set 6001", "tick 5998");
        assertFalse(out, out.contains("storm"));
        for (String hour : new String[]{"6000", "12000", "18000"}) { // at 23999 the calendar sets the time to 0 first
            // Cleared before each hour, so a storm left over from the previous hour cannot hide
            // the next start.
            world.setStorm(false);
            out = untilStorm("time set " + hour);
            assertTrue(hour, out.contains("[world] storm starts"));
        }
    }

    @Test
    public void c_summerRainStartsBetween12000And18000AndLastsUntil18000() {
        month(7);
        // Starting from time 0, no storm appears within 12001 ticks.
        String out = run("time set 0", "tick 12001");
        assertFalse(out, out.contains("storm"));
        out = untilStorm("time set 12001");
        assertTrue(out, out.contains("[world] storm starts"));
        // From about 12002, 5000 ticks reach about 17002, still before 18000, so the rain must
        // keep going.
        out = run("tick 5000");
        assertFalse(out, out.contains("storm stops"));
        out = run("time set 18000", "tick 2");
        assertTrue(out, out.contains("[world] storm stops"));
    }

    @Test
    public void d_autumnStormsWithinTicksSpringDoesNot() {
        month(4);
        // A full day of spring, 23999 ticks, brings no storm.
        String out = run("time set 0", "tick 23999");
        assertFalse(out, out.contains("storm"));
        month(10);
        out = untilStorm("time set 0");
        assertTrue(out, out.contains("[world] storm starts"));
    }

    @Test
    public void e_chunkLoadGivesTheSeasonsBiome() {
        String[] biomes = {"SNOWY_MOUNTAINS", "TAIGA", "PLAINS", "FOREST"};
        for (int i = 0; i < 4; i++) {
            // Months 1, 4, 7 and 10 pick the biomes in order; for example i = 2 gives month 7 and
            // PLAINS.
            month(1 + 3 * i);
            // Loads chunk 0 0 and then reads the biome at 3 3 inside it, which the load event has
            // set.
            String out = run("chunk 0 0", "biome 3 3");
            assertTrue(out, out.endsWith("[world] biome at 3 3: " + biomes[i]));
        }
    }
}
