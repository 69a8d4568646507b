/*
 * Checks that /reload, from the console or from a player with bukkit.command.reload, prints a
 * warning and shuts the server down. A shutdown leaves the server stopping, and StandIn.run then
 * stops it. assertShutDownThenNormalStart checks the shutdown and then restarts in the same folder
 * to confirm that the next start is normal. Because each test ends on a fresh server, the tests
 * run in name order.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Job 2: a reload, at the console or by a player allowed to, warns and shuts the server down; the next start is normal. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReloadTest {
    /**
     * The two warning lines; sent to a player, each line gets that player's prefix.
     */
    private static final String WARNING = "SeasonsLite | Server will shut down anyway since reloads\n"
            + "SeasonsLite | is not recommended and might bug the plugin!";

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Test
    public void a_consoleReloadShutsDownAndTheNextStartIsNormal() throws Exception {
        String out = run("reload");
        assertTrue(out, out.contains("> reload\n" + WARNING));
        assertShutDownThenNormalStart(out);
    }

    @Test
    public void b_playerReloadNeedsThePermission() throws Exception {
        String out = run("join Steve", "as Steve reload");
        // Steve lacks bukkit.command.reload, so no warning is printed and the server keeps
        // running.
        assertFalse(out, out.contains("Server will shut down") || StandIn.server.isStopping());
        out = run("perm Alex bukkit.command.reload", "join Alex", "as Alex reload");
        // Each warning line carries Alex's prefix.
        assertTrue(out, out.contains("[Alex] " + WARNING.replace("\n", "\n[Alex] ")));
        assertShutDownThenNormalStart(out);
    }

    @Test
    public void c_aReloadTheServerOnlyAsksToConfirmLeavesTheNextStopNormal() throws Exception {
        run("perm Alex bukkit.command.reload", "join Alex");
        // a newer server calls the event, then asks to confirm instead of reloading
        Bukkit.getPluginManager().callEvent(new PlayerCommandPreprocessEvent(Bukkit.getPlayer("Alex"), "/reload"));
        String out = run("tick 1", "stop");
        // A plain stop after the unconfirmed reload prints no shutdown notice.
        assertFalse(out, out.contains("SHUTTING DOWN"));
        String start = StandIn.restart();
        // The start that follows is normal and does not shut down.
        assertFalse(start, start.contains("SHUTTING DOWN") || StandIn.server.isStopping());
        out = run("perm Alex bukkit.command.reload", "join Alex", "as Alex reload confirm");
        // Confirming the reload then shuts the server down as usual.
        assertShutDownThenNormalStart(out);
    }

    private static void assertShutDownThenNormalStart(String out) throws Exception {
        // The shutdown prints its notice and leaves isStopping true.
        assertTrue(out, out.contains("Seasons Lite | \t*** THE SERVER IS SHUTTING DOWN ***") && StandIn.server.isStopping());
        String start = StandIn.restart();
        // The restart prints the supported-version line and no shutdown notice.
        assertTrue(start, start.contains("This version is supported!") && !start.contains("SHUTTING DOWN"));
        assertFalse(start, StandIn.server.isStopping());
    }
}
