/*
 * Exercises the /test command of a DEV build, started here with the dev setting, and Santa's gift
 * menu. /test moves the date to the end of 22 or 23 December, and on 24 December the plugin spawns
 * the Santa NPC. The tests run in name order because b_ clicks the NPC spawned in a_ and relies on
 * the gift state it leaves.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 6 and 19: /test in a DEV build, Santa's gift menu on 24 December, and the stop that despawns him. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChristmasTest {
    /**
     * The opening of the line printed when Steve's gift menu opens; the slots follow after the
     * colon.
     */
    private static final String MENU = "[Steve] opens inventory \"Example Inventory Name\": 0: ";

    @BeforeClass
    public static void startDevBuild() throws Exception {
        StandIn.start("dev");
        run("join Steve");
    }

    private static String date() {
        // Day and month only, for example 24.12.
        return SeasonsLite.getInstance().getConfig().getInt("Date.days") + "." + SeasonsLite.getInstance().getConfig().getInt("Date.months");
    }

    @Test
    public void a_testOpensGiftMenuAndSetsTheEndOf22Or23December() {
        // With no arguments, /test opens the gift menu directly.
        String out = run("as Steve test");
        assertTrue(out, out.contains(MENU));
        // Two arguments and one tick leave the date at 23 December with no Santa; one argument
        // leaves it at 24 December and spawns him at a fixed spot.
        out = run("as Steve test x y", "tick 1");
        assertFalse(out, out.contains("Santa"));
        assertEquals("23.12", date());
        out = run("as Steve test x", "tick 1");
        assertTrue(out, out.contains("[Citizens] NPC 0 \"Santa\" spawned at world 172.34 76.00 243.11"));
        assertEquals("24.12", date());
    }

    @Test
    public void b_santaGivesOneGiftADay() {
        String out = run("npcclick Steve 0");
        assertTrue(out, out.contains(MENU));
        // Captures slot 3's material, count and quoted name, so the item Steve receives after the
        // click can be matched to it.
        Matcher slot3 = Pattern.compile(" 3: (\\S+ x\\d+ \"[^\"]*\")").matcher(out);
        assertTrue(out, slot3.find());
        out = run("click Steve 3", "show Steve");
        assertTrue(out, out.contains("[Steve] closes inventory"));
        assertTrue(out, out.contains("[Steve] inventory: 0: " + slot3.group(1) + "\n"));
        // A second visit on the same day prints only the refusal and opens no menu.
        out = run("npcclick Steve 0");
        assertTrue(out, out.endsWith("[Steve] Seasons Lite | You already got your gifts today!"));
        assertFalse(out, out.contains("opens inventory"));

        // Another day's rollover spawns a new Santa as NPC 1, whose menu opens again; stopping the
        // server despawns him.
        out = run("as Steve test x", "tick 1");
        assertTrue(out, out.contains("[Citizens] NPC 1 \"Santa\" spawned"));
        out = run("npcclick Steve 1");
        assertTrue(out, out.contains(MENU));
        assertTrue(run("stop").contains("[Citizens] NPC 1 \"Santa\" despawned"));
    }
}
