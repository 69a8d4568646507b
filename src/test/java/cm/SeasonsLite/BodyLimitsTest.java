package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 11 and 12: temperature and pulse warnings by range, each at its period; the breath in winter. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BodyLimitsTest {

    @BeforeClass
    public static void joinSteveInJuly() throws Exception {
        // July, so the breath shows only above pulse 120 until b_ sets winter.
        StandIn.start("months: 7");
        run("join Steve");
    }

    /** Keeps Steve moving (not AFK) at this temperature and pulse for some seconds; gives what was printed. */
    private static String hold(double temperature, double pulse, int seconds) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < seconds; i++) {
            // Moving each second keeps Steve from counting as AFK; the values are set again right
            // before every 20-tick step.
            run("move Steve 0.5 64 0.5");
            SeasonsLite.getPlayerDataManager().setTemperature("Steve", temperature);
            SeasonsLite.getPlayerDataManager().setPulse("Steve", pulse);
            out.append(run("tick 20")).append('\n');
        }
        return out.toString();
    }

    @Test
    public void a_eachRangeShowsItsTitleOnceInItsPeriod() {
        // 27 s hold one title of a 500-tick warning (five of a 100-tick one), 7 s one of a 100-tick warning
        String[] cases = {"33 80 27 You are cold", "28.5 80 7 You are freezing!", "40 80 27 You are too warm", "41.5 80 7 You are overheating!",
                "37 135 27 Your pulse is high", "37 145 7 Your pulse is too high!", "37 35 27 Your pulse is low", "37 25 7 Your pulse is too low!"};
        for (String c : cases) {
            // The limit of 4 keeps the title whole with its spaces: "33 80 27 You are cold" gives
            // 33, 80, 27 and "You are cold".
            String[] v = c.split(" ", 4);
            String out = hold(Double.parseDouble(v[0]), Double.parseDouble(v[1]), Integer.parseInt(v[2]));
            // The titles are counted as the parts after splitting on "] title: ", minus one;
            // exactly one is allowed in the whole hold.
            assertEquals(c + "\n" + out, 1, out.split("] title: ").length - 1);
            assertTrue(c + "\n" + out, out.contains("[Steve] title: " + v[3] + "\n"));
        }
    }

    @Test
    public void b_breathShowsInWinterAndOtherwiseAbovePulse120() {
        assertTrue(hold(37, 125, 3).contains("[Steve] particle REDSTONE"));
        hold(37, 80, 2); // the last breath shows a second after the pulse was read
        assertFalse(hold(37, 80, 3).contains("[Steve] particle REDSTONE"));
        // Month 1 is winter, so the breath returns at pulse 80.
        SeasonsLite.getInstance().getConfig().set("Date.months", 1);
        assertTrue(hold(37, 80, 3).contains("[Steve] particle REDSTONE"));
    }

    @Test
    public void c_aWarningRunningForOnePlayerLeavesTheNextChecked() {
        hold(37, 25, 2); // Steve's too-low warning runs
        run("join Alex");
        // Set while Steve's warning is running; Alex must still get his own.
        SeasonsLite.getPlayerDataManager().setPulse("Alex", 25D);
        String out = hold(37, 25, 7);
        assertTrue(out, out.contains("[Alex] title: Your pulse is too low!"));
    }

    @Test
    public void d_breathReachesOnlyItsOwnPlayer() {
        SeasonsLite.getPlayerDataManager().setPulse("Alex", 80D);
        String out = hold(37, 80, 3); // winter: each has his own breath once a second
        assertEquals(out, out.split("\\[Alex\\] particle").length - 1, out.split("\\[Steve\\] particle").length - 1);
        assertEquals(out, 3, out.split("\\[Steve\\] particle").length - 1);
        SeasonsLite.getInstance().getConfig().set("Date.months", 7);
        // Two seconds let the last winter breath pass, as in b_.
        hold(37, 125, 2);
        out = hold(37, 125, 3);
        assertTrue(out, out.contains("[Steve] particle REDSTONE") && !out.contains("[Alex] particle"));
    }
}
