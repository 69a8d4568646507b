/*
 * Starts a local HttpServer that answers every path with the text in published. It points the
 * plugin at that server through the seasonslite.update-url property and checks three outcomes:
 * outdated at start, up to date, and failed once the server is stopped. The property must be set
 * before StandIn.start, because the start already runs a check.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

import org.junit.Test;

/** Job 21: the update check against Spigot's endpoint, here a small HTTP server on 127.0.0.1. */
public class UpdateCheckTest {
    /**
     * Static and read on each request, so changing it makes the next response differ without
     * restarting the server.
     */
    private static String published = "1.2.0";

    @Test
    public void outdatedUpToDateAndUnreachable() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back for the URL. A
        // backlog of 0 asks for the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = published.getBytes(StandardCharsets.UTF_8);
            // The length sent in the header matches the body exactly; 1.2.0 is 5 bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("seasonslite.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/update.php?resource=");

        String start = StandIn.start();
        assertTrue(start.contains("You're running a outdated version of SeasonsLite!\n"
                + "    Seasons Lite | The latest version is 1.2.0, you're running on 1.0.0\n"
                + "    Seasons Lite | Please update at https://www.spigotmc.org/resources/74629/"));
        // Only Alex gets the version line on join, because only he was given seasonslite.update.
        String join = run("perm Alex seasonslite.update", "join Alex", "join Steve");
        assertTrue(join.contains("[Alex] Seasons lite | Current version: 1.0.0, Latest version: 1.2.0"));
        assertFalse(join.contains("[Steve] Seasons Lite | You're using a outdated version"));

        // Marks the output size, so the last assertion sees only the lines printed by the two
        // manual checks.
        int from = CraftServer.output.size();
        // The check must treat 1.0 and 1.0.0 as the same version.
        published = "1.0"; // the same version, written shorter
        SeasonsLite.getInstance().checkForUpdates();
        // stop(0) closes the server at once, so the second check cannot connect.
        http.stop(0);
        SeasonsLite.getInstance().checkForUpdates();
        // Exactly these two lines, in this order, with nothing else between them.
        assertEquals(Arrays.asList("    Seasons Lite | The plugin is up to date!", "    Seasons Lite | The update check failed."),
                CraftServer.output.subList(from, CraftServer.output.size()));
    }
}
