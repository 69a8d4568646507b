/*
 * Checks how standing in water lowers a player's temperature, read and set through SeasonsLite's
 * PlayerDataManager. The setup starts the server, joins Steve and places water at 0 64 0. Test a
 * expects winter, the month after start, and test b then writes Date.months itself. Because of
 * this, the name order must keep a before b.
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

/** Job 15: swimming cools by season; swimming outdoors in winter brings a title and cools every 10 s. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SwimmingTest {
    /**
     * Shared by both tests; each one sets Steve's temperature before it measures.
     */
    private static PlayerDataManager data;

    @BeforeClass
    public static void steveByTheWater() throws Exception {
        StandIn.start();
        run("join Steve", "block 0 64 0 WATER");
        data = SeasonsLite.getPlayerDataManager();
    }

    @Test
    public void a_winterSwimOutdoorsCoolsAndWarnsButNotWithABlockInSight() {
        data.setTemperature("Steve", 37D);
        // he joined in the water at 0 64 0; winter also takes 0.01 a second from whoever has moved
        String out = run("move Steve 0.5 64 0.5", "tick 2");
        assertTrue(out, out.contains("[Steve] title times: 10 70 20\n[Steve] title: Brr!\n[Steve] subtitle: Swimming outside in winter is cold"));
        // 37 minus 0.51 gives 36.49, the loss from this move in water together with winter's own
        // loss over the two ticks.
        assertEquals(36.49, data.getTemperature("Steve"), 1e-9);
        out = run("tick 200");
        // The 200 further ticks take 0.60 more, from 36.49 to 35.89.
        assertEquals(35.89, data.getTemperature("Steve"), 1e-9);
        // Splitting on the title and subtracting one counts how often it appears, so exactly one
        // more Brr! must come in these 200 ticks.
        assertEquals(out, 1, out.split("title: Brr!").length - 1);

        data.setTemperature("Steve", 37D);
        // With stone at 0 65 3 the title no longer comes, and 400 ticks take only 0.2, from 37 to
        // 36.8.
        out = run("block 0 65 3 STONE", "move Steve 0.5 64 0.5", "tick 400");
        assertFalse(out, out.contains("Brr!"));
        assertEquals(36.8, data.getTemperature("Steve"), 1e-9);
    }

    @Test
    public void b_waterCoolsBySeasonAndTemperature() {
        // month, then the cooling a move above 38, between 36 and 38, under 36
        double[][] rates = {{4, 0.02, 0.00007, 0.00027}, {7, 0.001, 0.00005, 0.00015}, {10, 0.04, 0.00009, 0.00039}};
        for (double[] season : rates) {
            // Written straight into the loaded config without saving, which is enough for the
            // month to take effect.
            SeasonsLite.getInstance().getConfig().set("Date.months", (int) season[0]);
            // Stepping onto land first means the next move starts outside the water.
            run("move Steve 5.5 64 5.5");
            data.setTemperature("Steve", 38.5);
            run("move Steve 0.5 64 0.5");
            // A move that starts on land leaves 38.5 unchanged, even though it ends in the water.
            assertEquals("on land", 38.5, data.getTemperature("Steve"), 1e-9);
            double[] temperatures = {38.5, 37, 35};
            for (int i = 0; i < 3; i++) {
                data.setTemperature("Steve", temperatures[i]);
                run("move Steve 0.5 64 0.5");
                // For example, month 4 at 37 must give 37 - 0.00007 = 36.99993.
                assertEquals("month " + season[0], temperatures[i] - season[i + 1], data.getTemperature("Steve"), 1e-9);
            }
        }
    }
}
