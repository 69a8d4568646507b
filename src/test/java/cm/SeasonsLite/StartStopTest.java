/*
 * Runs the plugin's first start, the /seasonslite command and the stop, in that order, and checks
 * the console text StandIn returns for each. NAME_ASCENDING makes the a_, b_ and c_ prefixes fix
 * the order, so the stop always comes last. The start output is captured once and shared.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 1 to 3: the first start, which writes the default files, /seasonslite, and the stop. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartStopTest {
    private static String start;

    @BeforeClass
    public static void firstStart() throws Exception {
        start = StandIn.start();
    }

    @Test
    public void a_startTellsVersionHooksSeasonAndWritesDefaultFiles() {
        // Each line is checked with contains, so their order in the output is not tested.
        for (String line : new String[]{"Enabling Seasons Lite v1.0.0", "Server Version: 1.15 (v1_15_R1)", "This version is supported!",
                "Successfully registered expansion: seasonslite", "Hi Citizens! Thanks for letting me hook into ya", "Registering commands...",
                "Registering listeners...", "Registering schedulers...", "Current season: Winter", "The update check failed.",
                "Successfully enabled in"}) {
            assertTrue(line, start.contains(line));
        }
        for (String file : new String[]{"config.yml", "worlds.yml", "menus/christmasMenu.yml", "festive/santa.yml"}) {
            // Files are looked up under StandIn.folder, and the menus and festive entries show
            // that default files inside subfolders must exist as well.
            assertTrue(file, new File(StandIn.folder, "plugins/SeasonsLite/" + file).exists());
        }
    }

    @Test
    public void b_seasonsliteAnswersWithTwoLines() {
        String out = run("seasonslite");
        // endsWith means the two lines, joined by a newline, must be the last text the command
        // prints.
        assertTrue(out.endsWith("SeasonsLite | This server is running SeasonsLite\nSeasonsLite | Created by ExampleStudio"));
    }

    @Test
    public void c_stopDisables() {
        // Runs last by name order, because nothing can be checked on the plugin once it is
        // disabled.
        String out = run("stop");
        assertTrue(out.contains("Disabling Seasons Lite v1.0.0"));
        assertTrue(out.contains("Successfully disabled in"));
    }
}
