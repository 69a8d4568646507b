/*
 * Pushes Steve's temperature and pulse to each of the four limits and checks the plugin's kills,
 * the resets after death and the four death events. Other plays another plugin: its handlers read
 * the static cancel and reword fields, so each test steers the events by setting them. The tests
 * run in name order, because c_ cancels the events until it ends and d_ leaves reword set. Alex
 * has seasonslite.bypass, which b_ relies on.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cm.SeasonsLite.API.Events.HighPulseDeathEvent;
import cm.SeasonsLite.API.Events.HighTemperatureDeathEvent;
import cm.SeasonsLite.API.Events.LowPulseDeathEvent;
import cm.SeasonsLite.API.Events.LowTemperatureDeathEvent;
import cm.SeasonsLite.Managers.PlayerDataManager;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs 11 to 13 and 22: deaths at the body's limits, values reset after any death, the death events for other plugins. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeathTest {
    /**
     * One temperature and pulse pair per kill, in the order cold, heat, low pulse, high pulse; the
     * other value stays normal.
     */
    private static final double[][] LIMITS = {{24, 80}, {42, 80}, {37, 19}, {37, 170}};
    /**
     * The death text for each limit, in the same order as LIMITS.
     */
    private static final String[] KILLS = {"froze to death.", "died of overheating.", "died of a too low pulse.", "died of a too high pulse."};
    private static PlayerDataManager data;
    private static boolean cancel;
    private static String reword;

    /** Another plugin's listener. */
    public static class Other implements Listener {
        @EventHandler
        public void lowTemperature(LowTemperatureDeathEvent e) {
            e.setCancelled(cancel);
            // With reword set, the message becomes the name plus reword plus the event's index, 0
            // to 3 in LIMITS order, so the printed text shows which event sent it.
            e.setDeathMessage(reword == null ? e.getDeathMessage() : e.getKilled().getName() + reword + 0);
        }

        @EventHandler
        public void highTemperature(HighTemperatureDeathEvent e) {
            e.setCancelled(cancel);
            e.setDeathMessage(reword == null ? e.getDeathMessage() : e.getKilled().getName() + reword + 1);
        }

        @EventHandler
        public void lowPulse(LowPulseDeathEvent e) {
            e.setCancelled(cancel);
            e.setDeathMessage(reword == null ? e.getDeathMessage() : e.getKilled().getName() + reword + 2);
        }

        @EventHandler
        public void highPulse(HighPulseDeathEvent e) {
            e.setCancelled(cancel);
            e.setDeathMessage(reword == null ? e.getDeathMessage() : e.getKilled().getName() + reword + 3);
        }
    }

    @BeforeClass
    public static void joinSteveAndAlexWhoBypasses() throws Exception {
        StandIn.start();
        run("join Steve", "perm Alex seasonslite.bypass", "join Alex");
        data = SeasonsLite.getPlayerDataManager();
        Bukkit.getPluginManager().registerEvents(new Other(), SeasonsLite.getInstance());
    }

    /** Sets Steve's temperature and pulse to the i-th limit, a second passes; gives what was printed. */
    private static String atLimit(int i) {
        data.setTemperature("Steve", LIMITS[i][0]);
        data.setPulse("Steve", LIMITS[i][1]);
        // One second, 20 ticks, lets the plugin's per-second check see the new values.
        return run("tick 20");
    }

    @Test
    public void a_pluginKillsAtEachLimitTellWhyWithoutTheServersMessageAndReset() {
        for (int i = 0; i < 4; i++) {
            String out = atLimit(i);
            assertTrue(out, out.contains("[Steve] dies\n[Steve] respawns\n"));
            // Temperature deaths print without the plugin prefix and pulse deaths with it.
            assertTrue(out, out.contains("[Steve] " + (i < 2 ? "" : "Seasons Lite | ") + "Steve " + KILLS[i]));
            // The server's own death message must be absent for these kills.
            assertFalse(out, out.contains("Steve died\n") || out.endsWith("Steve died"));
            assertEquals(37, data.getTemperature("Steve"), 0.01);
            assertEquals(80, data.getPulse("Steve"), 0);
        }
    }

    @Test
    public void b_anyOtherDeathShowsTheServersMessageAndResetsAllButBypass() {
        for (String name : new String[]{"Steve", "Alex"}) {
            data.setTemperature(name, 30D);
            data.setPulse(name, 120D);
            // 100 damage kills both players outright, outside the plugin's limits.
            Bukkit.getPlayer(name).damage(100);
        }
        // Ten lines: for each death, the server's message reaches both players and the console
        // before the respawn.
        assertEquals("[Steve] dies\n[Steve] Steve died\n[Alex] Steve died\nSteve died\n[Steve] respawns\n"
                + "[Alex] dies\n[Steve] Alex died\n[Alex] Alex died\nAlex died\n[Alex] respawns", StandIn.lastLines(10));
        assertEquals(37, data.getTemperature("Steve"), 0);
        assertEquals(80, data.getPulse("Steve"), 0);
        // Alex, who has bypass, keeps the values set before his death.
        assertEquals(30, data.getTemperature("Alex"), 0);
        assertEquals(120, data.getPulse("Alex"), 0);
    }

    @Test
    public void c_cancelledDeathEventsSpareThePlayer() {
        // Every death event is now cancelled by Other.
        cancel = true;
        for (int i = 0; i < 4; i++) {
            String out = atLimit(i);
            assertFalse(out, out.contains("dies") || out.contains(KILLS[i]));
            // A delta of 2 allows for the second in which the spared player's values keep
            // changing.
            assertEquals(LIMITS[i][0], data.getTemperature("Steve"), 2);
            assertEquals(LIMITS[i][1], data.getPulse("Steve"), 2);
        }
        // Reset, so that d_ sees deaths that go through.
        cancel = false;
    }

    @Test
    public void d_aDeathMessageChangedByAListenerIsTheOneSent() {
        reword = " was taken by the season ";
        for (int i = 0; i < 4; i++) {
            String out = atLimit(i);
            // The reworded message is sent after the respawn, ending with the event's index.
            assertTrue(out, out.contains("[Steve] dies\n[Steve] respawns\n[Steve] Steve was taken by the season " + i + "\n"));
            assertFalse(out, out.contains(KILLS[i]));
        }
    }
}
