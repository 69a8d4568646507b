/*
 * Starts without Citizens and PlaceholderAPI on 24 December and checks that both absences are
 * reported and the start still ends. It then sets the day back to 23, saves, and rolls one tick
 * past 23999 so that the day advances to 24. The test asserts a plain new-day title and no Santa
 * or exception text.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 1 without Citizens and PlaceholderAPI: the start says so, and no Santa comes on 24 December. */
public class WithoutHooksTest {

    @Test
    public void startWithoutHooksSpawnsNoSanta() throws Exception {
        String out = StandIn.start("--no-citizens", "--no-placeholderapi", "days: 24", "months: 12", "december: true");
        assertTrue(out, out.contains("Citizens was not found! Disabled for now!") && out.contains("PlaceholderAPI not found, continuing without!"));
        assertTrue(out, out.contains("Successfully enabled in"));
        SeasonsLite.getInstance().getConfig().set("Date.days", 23);
        // Saved so that the day change starts from the stored 23.
        SeasonsLite.getInstance().saveConfig();
        // Setting the time to 23999 and ticking once crosses midnight and starts the new day.
        out += run("join Steve", "time set 23999", "tick 1");
        assertTrue(out, out.endsWith("[Steve] title: A new day\n[Steve] subtitle: has begun\n[Steve] action bar: Pulse: 80.0 | Temperature: 37.0"));
        // 23 plus the one day rolled gives 24.
        assertEquals(24, SeasonsLite.getInstance().getConfig().getInt("Date.days"));
        assertFalse(out, out.contains("Santa") || out.contains("exception"));
    }
}
