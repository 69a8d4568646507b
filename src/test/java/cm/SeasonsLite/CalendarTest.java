/*
 * Drives the plugin's calendar through the StandIn server. Each test writes a date into the
 * config, sets the world clock to the last tick of the day and advances one tick. It then reads
 * back the printed titles, the stored date and the day and month events. The one-time setup joins
 * Steve, whose title lines the tests check, and registers an instance of this class as a listener.
 * That instance's two handlers append short strings to the shared static events list, which
 * dayEnds clears just before each rollover.
 */
package cm.SeasonsLite;

import static cm.SeasonsLite.StandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cm.SeasonsLite.API.Enums.Month;
import cm.SeasonsLite.API.Events.DayChangeEvent;
import cm.SeasonsLite.API.Events.MonthChangeEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 7: the calendar's days, months and years, and job 22's DayChangeEvent and MonthChangeEvent. */
public class CalendarTest implements Listener {
    /**
     * Static so that the instance registered with the plugin manager and the instances JUnit makes
     * for each test share one list; dayEnds clears it, so assertions see only the last rollover's
     * events.
     */
    private static final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startAndJoin() throws Exception {
        StandIn.start();
        run("join Steve");
        // Only this instance is registered, so the handlers run on it and not on the per-test
        // instances.
        Bukkit.getPluginManager().registerEvents(new CalendarTest(), SeasonsLite.getInstance());
    }

    @EventHandler
    public void onDay(DayChangeEvent e) {
        // Records, for example, "day 6 5": the new day followed by the day before.
        events.add("day " + e.getNewDay() + " " + e.getDayBefore());
    }

    @EventHandler
    public void onMonth(MonthChangeEvent e) {
        // Records, for example, "month 5 4 MAY": the new month number, the previous number, then
        // the Month value.
        events.add("month " + e.getNewMonth() + " " + e.getMonthBefore() + " " + e.getMonth());
    }

    /** Sets the date (with the month flags up to its month), then lets the day end; gives what was printed. */
    private static String dayEnds(int day, int month, int year) {
        FileConfiguration config = SeasonsLite.getInstance().getConfig();
        config.set("Date.days", day);
        config.set("Date.months", month);
        config.set("Date.years", year);
        // A flag is true for every Month whose zero-based ordinal is below the one-based month
        // number, so month 3 marks the first three constants true and the rest false.
        for (Month m : Month.values()) {
            config.set("Months." + m.name().toLowerCase(), m.ordinal() < month);
        }
        // Saved before the clock moves, so the rollover starts from the date just written.
        SeasonsLite.getInstance().saveConfig();
        // Cleared only after the setup, so any event fired earlier is dropped.
        events.clear();
        // 23999 is the last tick of a Minecraft day; one more tick wraps the clock, which is when
        // the day ends.
        return run("time set 23999", "tick 1");
    }

    private static String date() {
        FileConfiguration config = SeasonsLite.getInstance().getConfig();
        // Formats as day.month.year, for example 6.3.1, the form the tests compare against.
        return config.getInt("Date.days") + "." + config.getInt("Date.months") + "." + config.getInt("Date.years");
    }

    @Test
    public void newDayHasItsTitleAndGivesGiftedPlayersTheirGiftBack() {
        // Steve is marked as having used his gift and is put on the gifted list, so the checks
        // below can show that the new day undoes both.
        SeasonsLite.getPlayerDataManager().setGift("Steve", false);
        SeasonsLite.getInstance().menuManager.addToGiftedList(Bukkit.getPlayer("Steve"));
        String out = dayEnds(5, 3, 1);
        assertTrue(out, out.contains("[Steve] title: A new day\n[Steve] subtitle: has begun"));
        // Day 5 of month 3 only becomes day 6, so no month title is sent.
        assertFalse(out, out.contains("has begun!"));
        assertEquals("6.3.1", date());
        // Exactly one day event fires and no month event.
        assertEquals(Arrays.asList("day 6 5"), events);
        assertTrue(SeasonsLite.getPlayerDataManager().canOpenGifts("Steve"));
        assertFalse(SeasonsLite.getInstance().menuManager.configGifted.getStringList("GiftedPlayers").contains("Steve"));
    }

    @Test
    public void thirtyAndThirtyOneDayMonths() {
        // Month 4 ends after day 30, so the rollover gives 1.5.1 and fires both a day and a month
        // event.
        String out = dayEnds(30, 4, 1);
        assertTrue(out, out.contains("[Steve] title: May has begun!"));
        assertEquals("1.5.1", date());
        assertEquals(Arrays.asList("day 1 30", "month 5 4 MAY"), events);
        // Month 5 goes on from 30 to 31 without a month title, and only 31 rolls it over to June.
        out = dayEnds(30, 5, 1);
        assertFalse(out, out.contains("has begun!"));
        assertEquals("31.5.1", date());
        out = dayEnds(31, 5, 1);
        assertTrue(out, out.contains("[Steve] title: June has begun!"));
        assertEquals("1.6.1", date());
    }

    @Test
    public void februaryHas29DaysInLeapYearsOnly() {
        // Years 1 and 100 get no 29 February, so day 28 rolls straight to March; years 4 and 400
        // do, so the day becomes 29.
        for (int year : new int[]{1, 100}) {
            String out = dayEnds(28, 2, year);
            assertTrue(out, out.contains("[Steve] title: March has begun!"));
            assertEquals("1.3." + year, date());
        }
        for (int year : new int[]{4, 400}) {
            dayEnds(28, 2, year);
            assertEquals("29.2." + year, date());
        }
        // 29 February of a leap year then rolls to 1 March.
        dayEnds(29, 2, 4);
        assertEquals("1.3.4", date());
    }

    @Test
    public void newYearAfter31December() {
        String out = dayEnds(31, 12, 1);
        // The title, the subtitle and a firework sound at the player's spot must appear together,
        // in this order.
        assertTrue(out, out.contains("[Steve] title: January has begun!\n[Steve] subtitle: Happy New Year!\n"
                + "[world] sound ENTITY_FIREWORK_ROCKET_BLAST at world 0.50 64.00 0.50 volume 1.0 pitch 1.0"));
        assertEquals("1.1.2", date());
        assertEquals(Arrays.asList("day 1 31", "month 1 12 JANUARY"), events);
        FileConfiguration config = SeasonsLite.getInstance().getConfig();
        // After the new year only january's flag is set; february and december are checked to be
        // cleared.
        assertTrue(config.getBoolean("Months.january") && !config.getBoolean("Months.february") && !config.getBoolean("Months.december"));
    }
}
