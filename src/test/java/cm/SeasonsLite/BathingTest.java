/*
 * Checks bath reminders end to end through run commands on one shared server. The tests run in
 * name order because each builds on the state the one before leaves: play times, titles already
 * started, and the water reset.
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

/** Job 14: bath reminders after an hour of play, stronger after two and three; water resets the play time. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BathingTest {
    private static PlayerDataManager data;

    @BeforeClass
    public static void joinAfterHoursOfPlay() throws Exception {
        StandIn.start();
        // Dan gets the bypass permission before joining; test a expects him to get no title and to
        // keep his 181 minutes after the tick.
        run("perm Dan seasonslite.bypass", "join Steve", "join Alex", "join Eve", "join Bob", "join Dan");
        data = SeasonsLite.getPlayerDataManager();
        String[] names = {"Steve", "Alex", "Eve", "Bob", "Dan"};
        // Steve, Alex and Eve sit just past one, two and three hours, so each reaches a different
        // reminder level; Bob's 60 is exactly one hour and gets no title.
        int[] minutes = {61, 121, 181, 60, 181};
        for (int i = 0; i < names.length; i++) {
            data.setPlayTime(names[i], minutes[i]);
        }
    }

    @Test
    public void a_remindersComeAfterAnHourAndGrowStronger() {
        String out = run("tick 21");
        assertTrue(out, out.contains("[Steve] title: Don't forget to have\n[Steve] subtitle: a bath"));
        assertTrue(out, out.contains("[Alex] title: You should consider having\n[Alex] subtitle: a bath"));
        assertTrue(out, out.contains("[Eve] title: You should really have\n[Eve] subtitle: a bath"));
        assertFalse(out, out.contains("[Bob] title") || out.contains("[Dan] title"));
        assertEquals(62, (int) data.getPlayTime("Steve"));
        assertEquals(181, (int) data.getPlayTime("Dan"));
    }

    @Test
    public void b_standingInWaterResetsPlayTime() {
        // Each player moves twice to the same spot, but only Steve's block at 5 64 5 is water, so
        // his time drops to 0 while Alex keeps 122.
        run("block 5 64 5 WATER", "move Steve 5.5 64 5.5", "move Steve 5.5 64 5.5", "move Alex 2.5 64 2.5", "move Alex 2.5 64 2.5");
        assertEquals(0, (int) data.getPlayTime("Steve"));
        assertEquals(122, (int) data.getPlayTime("Alex"));
    }

    @Test
    public void c_aReminderIsNotStartedAgainEachMinuteAndStopsAfterTheBath() {
        // Over a minute of ticks with no new you-should titles shows that a reminder already
        // running is not started again.
        String out = run("tick 1300");
        assertFalse(out, out.contains("[Alex] title: You should") || out.contains("[Eve] title: You should"));
        out = run("tick 8000"); // Steve's 7.5 minutes are over, but he has had his bath
        assertFalse(out, out.contains("[Steve] title: Don't forget"));
        assertTrue(out, out.contains("[Alex] title: You should consider having"));
    }
}
