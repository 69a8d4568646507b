/*
 * Runs /getpulse and /gettemperature through StandIn at the console and as players. Before they
 * join, Alex is given only the getpulse permission and Steve only the gettemperature one.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 4 and 5: /getpulse and /gettemperature at the console and by players, each with its own permission. */
public class CommandsTest {

    @BeforeClass
    public static void joinSteveAndAlex() throws Exception {
        StandIn.start();
        run("perm Alex seasonslite.getpulse", "perm Steve seasonslite.gettemperature", "join Steve", "join Alex");
    }

    @Test
    public void consoleAndAllowedPlayersGetThePulseAndTemperature() {
        // All four commands run in one batch. Each answer follows its echoed command line:
        // unprefixed at the console and prefixed with the player's name for players.
        String out = run("getpulse Steve", "as Alex getpulse Steve", "gettemperature Steve", "as Steve gettemperature Steve");
        assertTrue(out, out.contains("> getpulse Steve\nSteve's pulse is 80.0.\n"));
        assertTrue(out, out.contains("> as Alex getpulse Steve\n[Alex] Steve's pulse is 80.0.\n"));
        assertTrue(out, out.contains("> gettemperature Steve\nSteve's temperature is 37.0.\n"));
        assertTrue(out, out.endsWith("> as Steve gettemperature Steve\n[Steve] Steve's temperature is 37.0."));
    }

    @Test
    public void usageOnWrongArgumentsAndPermissionForPlayers() {
        // Each row holds a command, the player allowed to use it and the player who is not.
        String[][] commands = {{"getpulse", "Alex", "Steve"}, {"gettemperature", "Steve", "Alex"}};
        for (String[] c : commands) {
            String usage = "Correct usage is /" + c[0] + " <player>";
            // At the console, no argument and two arguments both print the usage line.
            assertTrue(c[0], run(c[0]).endsWith("\n" + usage));
            assertTrue(c[0], run(c[0] + " Steve Alex").endsWith("\n" + usage));
            assertTrue(c[0], run("as " + c[1] + " " + c[0]).endsWith("\n[" + c[1] + "] " + usage));
            // The player without permission still gets the usage line for two arguments, so the
            // argument count is checked before the permission.
            assertTrue(c[0], run("as " + c[2] + " " + c[0] + " Alex Steve").endsWith("\n[" + c[2] + "] " + usage));
            assertTrue(c[0], run("as " + c[2] + " " + c[0] + " Alex").endsWith("\n[" + c[2] + "] You don't have permission to execute this command!"));
        }
    }
}
