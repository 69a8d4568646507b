/*
 * Advances a day, month and year calendar kept in the plugin's config file, driven by a repeating
 * synchronous task that watches the main world's clock. When the clock equals the configured day
 * length, the task bumps Date.days, resets the world time, shows players in listed worlds a title
 * and hands out pending gifts. It then compares the day count with the current month's length to
 * move to the next month or roll over to a new year. Month progress lives in twelve Months.*
 * booleans that are true for each month reached this year, and they are mirrored into fields on
 * the plugin instance. Each config change is saved and reloaded before the next read, and day and
 * month change events are fired last.
 */
package cm.SeasonsLite.Systems.Calendar;

import cm.SeasonsLite.API.Enums.Month;
import cm.SeasonsLite.API.Events.DayChangeEvent;
import cm.SeasonsLite.API.Events.MonthChangeEvent;
import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.Managers.MenuManager;
import cm.SeasonsLite.Managers.PlayerDataManager;
import cm.SeasonsLite.SeasonsLite;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Keeps no calendar state of its own beyond cached values; run() starts the work, and each call to
 * it schedules one more repeating task.
 */
public class CalendarSystem
{
    /**
     * Plugin instance captured when this object is constructed; config reads, saves and the shared
     * month flags all go through it.
     */
    private final SeasonsLite seasonsLite = SeasonsLite.getInstance();

    /**
     * Ticks of world time that make up one in-game day, re-read from day-length on every task run,
     * so a config edit takes effect on the next run.
     */
    private int dayLength;

    /**
     * Length of February for the current Date.years value, recomputed on every run before any
     * month check uses it.
     */
    private int febDays;

    /**
     * Shared by all instances and created when the class is initialised, so
     * SeasonsLite.getInstance() must already return the plugin by then; it supplies the new-day
     * title texts and the day and month counts.
     */
    private static Configuration configuration = new Configuration(SeasonsLite.getInstance());

    public void run() {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // scheduleSyncRepeatingTask runs the lambda on the main server thread, here with a delay
        // and period of 0, so each run may touch worlds, players and config directly.
        scheduler.scheduleSyncRepeatingTask(seasonsLite, () -> {
            // Leap years give February 29 days
            if (this.seasonsLite.getConfig().getInt("Date.years") % 4 == 0) {
                this.febDays = 29;
                // Century rule on top of the divisible-by-4 test: a century year is a leap year
                // only if divisible by 400, and years below 100 skip this test. Example: 1900
                // passes %4, then 1900 % 100 is 0 and 1900 % 400 is 300, so February gets 28; 2000
                // and 2024 get 29; 2023 falls to the else branch and gets 28.
                if (this.seasonsLite.getConfig().getInt("Date.years") >= 100) {
                    if (this.seasonsLite.getConfig().getInt("Date.years") % 100 != 0 || this.seasonsLite.getConfig().getInt("Date.years") % 400 == 0) {
                        this.febDays = 29;
                    } else {
                        this.febDays = 28;
                    }
                }
            } else {
                this.febDays = 28;
            }

            this.dayLength = this.seasonsLite.getConfig().getInt("day-length");
            // The day only advances on a tick where the main world's time equals dayLength
            // exactly. The world is looked up by the main-world name on each run and must be
            // loaded, since getWorld returns null for an unknown name. Example: with day-length
            // 12000, reaching time 12000 triggers the change and the time goes back to 0.
            if (Bukkit.getServer().getWorld((String) SeasonsLite.getInstance().getConfig().get("main-world")).getTime() == dayLength) {
                // Snapshots taken before any change, used at the end as the "before" values of the
                // day and month events.
                int dayBefore = this.seasonsLite.getConfig().getInt("Date.days"), monthBefore = this.seasonsLite.getConfig().getInt("Date.months");
                // The day is advanced first; the month checks below compare this new count against
                // the month length.
                this.seasonsLite.getConfig().set("Date.days", this.seasonsLite.getConfig().getInt("Date.days") + 1);
                // Resets the clock of the mainWorld field, so the exact-match test above waits a
                // full dayLength again before the next day change.
                SeasonsLite.getInstance().mainWorld.setTime(0L);
                // Saving then reloading makes later getConfig reads return what is on disk,
                // including this increment; the same pair follows every config change below.
                this.seasonsLite.saveConfig();
                this.seasonsLite.reloadConfig();

                // Festive processing runs once per day change, only when the citizensHook flag is
                // set.
                if (seasonsLite.citizensHook) {
                    this.seasonsLite.festiveSystem.run();
                }

                if (!Bukkit.getServer().getOnlinePlayers().isEmpty()) {
                    for (Player players : Bukkit.getOnlinePlayers()) {
                        // Only players standing in a world listed in ConfigManager.worldlist get
                        // the new-day title and drive gift processing; this block repeats once for
                        // each such player.
                        if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                            SeasonsLite.getTitle().sendTitle(players, configuration.TITLE_NEXT_DAY, configuration.SUBTITLE_NEXT_DAY, 10, 70, 20);
                            // The MenuManager is the shared one held by the plugin, while a fresh
                            // PlayerDataManager is made for each qualifying player.
                            MenuManager menuManager = this.seasonsLite.menuManager;
                            PlayerDataManager playerDataManager = new PlayerDataManager();
                            // Runs before the gifted file is examined, and is called again for
                            // every qualifying player in the same tick.
                            menuManager.run();
                            if (menuManager.fileGifted.exists()) {
                                // GiftedPlayers lists names waiting for a gift flag. Each name
                                // whose player file exists is marked with setGift(name, true) and
                                // dropped from the list; names without a file stay for a later
                                // day.
                                List<String> gifted = menuManager.configGifted.getStringList("GiftedPlayers");
                                Iterator<String> iterator = gifted.iterator();
                                // An empty list skips both the loop and the save.
                                if (!gifted.isEmpty()) {
                                    while (iterator.hasNext()) {
                                        String playerName = iterator.next();
                                        if (playerDataManager.getPlayerFile(playerName).exists()) {
                                            playerDataManager.setGift(playerName, true);
                                            // Removal must go through the iterator; removing from
                                            // the list directly while iterating would throw
                                            // ConcurrentModificationException.
                                            iterator.remove();
                                        }
                                    }
                                    // Writes back only the names still pending. Because this runs
                                    // inside the player loop, later players in the same tick read
                                    // the already shortened list from configGifted.
                                    try {
                                        menuManager.configGifted.set("GiftedPlayers", gifted);
                                        menuManager.configGifted.save(menuManager.fileGifted);
                                    } catch (IOException ex) {
                                        // A failed save is only printed; configGifted in memory
                                        // already holds the shortened list.
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }

                    }

                }

                // Copies the twelve month flags from config into plugin fields. These fields are
                // not refreshed after a month block below writes to config, which is what keeps
                // those blocks from cascading within one day change.
                this.seasonsLite.january = this.seasonsLite.getConfig().getBoolean("Months.january");
                this.seasonsLite.february = this.seasonsLite.getConfig().getBoolean("Months.february");
                this.seasonsLite.march = this.seasonsLite.getConfig().getBoolean("Months.march");
                this.seasonsLite.april = this.seasonsLite.getConfig().getBoolean("Months.april");
                this.seasonsLite.may = this.seasonsLite.getConfig().getBoolean("Months.may");
                this.seasonsLite.june = this.seasonsLite.getConfig().getBoolean("Months.june");
                this.seasonsLite.july = this.seasonsLite.getConfig().getBoolean("Months.july");
                this.seasonsLite.august = this.seasonsLite.getConfig().getBoolean("Months.august");
                this.seasonsLite.september = this.seasonsLite.getConfig().getBoolean("Months.september");
                this.seasonsLite.october = this.seasonsLite.getConfig().getBoolean("Months.october");
                this.seasonsLite.november = this.seasonsLite.getConfig().getBoolean("Months.november");
                this.seasonsLite.december = this.seasonsLite.getConfig().getBoolean("Months.december");
                // Read after the save and reload above, so they reflect the incremented day.
                this.seasonsLite.days = configuration.getDays();
                this.seasonsLite.months = configuration.getMonths();


                // Each block below ends one month: it fires when days passes that month's length,
                // every earlier month flag is true and the next month's flag is false. Those flag
                // patterns exclude each other and the fields stay as read above, so at most one
                // block runs per day change, and none runs while Months.january is false. Example:
                // days 32 with only january set gives february true, Date.days 1 and months raised
                // by one, such as 1 to 2.
                if (this.seasonsLite.days > 31 && this.seasonsLite.january && !this.seasonsLite.february) {
                    this.seasonsLite.getConfig().set("Months.february", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    // The month counter is a plain number kept beside the flags; the
                    // MonthChangeEvent at the end compares its saved value with monthBefore.
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    // Titles are built as the §e yellow colour code plus the translated month name
                    // and the Month-change text, with an empty subtitle.
                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty())
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.February") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                }
                // February's limit is febDays, so it ends after day 28, or after day 29 in a leap
                // year.
                if (this.seasonsLite.days > this.febDays && this.seasonsLite.january && this.seasonsLite.february && !this.seasonsLite.march) {

                    // Entering March turns off storms in every loaded world, not only the listed
                    // ones.
                    for (World w : Bukkit.getWorlds()) {
                        w.setStorm(false);
                    }

                    this.seasonsLite.getConfig().set("Months.march", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty())
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.March") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                }
                // Limits follow the month being left: 30 for April, June, September and November,
                // 31 for the others; this block ends March.
                if (this.seasonsLite.days > 31 && this.seasonsLite.january && this.seasonsLite.february && this.seasonsLite.march && !this.seasonsLite.april) {
                    this.seasonsLite.getConfig().set("Months.april", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty())
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.April") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                }
                // Ends April, so the limit is 30.
                if (this.seasonsLite.days > 30 && this.seasonsLite.january && this.seasonsLite.february && this.seasonsLite.march && this.seasonsLite.april && !this.seasonsLite.may) {
                    this.seasonsLite.getConfig().set("Months.may", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty())
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.May") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                }
                if (this.seasonsLite.days > 31 && this.seasonsLite.january && this.seasonsLite.february && this.seasonsLite.march && this.seasonsLite.april && this.seasonsLite.may && !this.seasonsLite.june) {
                    this.seasonsLite.getConfig().set("Months.june", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty()) {
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.June") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                    }
                }
                // Ends June, limit 30; the July and August blocks that follow both use 31.
                if (this.seasonsLite.days > 30 && this.seasonsLite.january && this.seasonsLite.february && this.seasonsLite.march && this.seasonsLite.april && this.seasonsLite.may && this.seasonsLite.june && !this.seasonsLite.july) {
                    this.seasonsLite.getConfig().set("Months.july", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty())
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.July") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                }
                if (this.seasonsLite.days > 31 && this.seasonsLite.january && this.seasonsLite.february && this.seasonsLite.march && this.seasonsLite.april && this.seasonsLite.may && this.seasonsLite.june && this.seasonsLite.july && !this.seasonsLite.august) {
                    this.seasonsLite.getConfig().set("Months.august", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty())
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.August") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                }
                if (this.seasonsLite.days > 31 && this.seasonsLite.january && this.seasonsLite.february && this.seasonsLite.march && this.seasonsLite.april && this.seasonsLite.may && this.seasonsLite.june && this.seasonsLite.july && this.seasonsLite.august && !this.seasonsLite.september) {
                    this.seasonsLite.getConfig().set("Months.september", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty())
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.September") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                }
                // Ends September, limit 30.
                if (this.seasonsLite.days > 30 && this.seasonsLite.january && this.seasonsLite.february && this.seasonsLite.march && this.seasonsLite.april && this.seasonsLite.may && this.seasonsLite.june && this.seasonsLite.july && this.seasonsLite.august && this.seasonsLite.september && !this.seasonsLite.october) {
                    this.seasonsLite.getConfig().set("Months.october", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty())
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.October") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                }
                if (this.seasonsLite.days > 31 && this.seasonsLite.january && this.seasonsLite.february && this.seasonsLite.march && this.seasonsLite.april && this.seasonsLite.may && this.seasonsLite.june && this.seasonsLite.july && this.seasonsLite.august && this.seasonsLite.september && this.seasonsLite.october && !this.seasonsLite.november) {
                    this.seasonsLite.getConfig().set("Months.november", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty())
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.November") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                }
                // Ends November with limit 30; as with March, entering December also clears storms
                // in every loaded world.
                if (this.seasonsLite.days > 30 && this.seasonsLite.january && this.seasonsLite.february && this.seasonsLite.march && this.seasonsLite.april && this.seasonsLite.may && this.seasonsLite.june && this.seasonsLite.july && this.seasonsLite.august && this.seasonsLite.september && this.seasonsLite.october && this.seasonsLite.november && !this.seasonsLite.december) {
                    for (World w : Bukkit.getWorlds()) {
                        w.setStorm(false);
                    }

                    this.seasonsLite.getConfig().set("Months.december", true);
                    this.seasonsLite.getConfig().set("Date.days", 1);
                    this.seasonsLite.months++;
                    this.seasonsLite.getConfig().set("Date.months", this.seasonsLite.months);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();

                    if (!Bukkit.getServer().getOnlinePlayers().isEmpty())
                        for (Player players : Bukkit.getOnlinePlayers()) {
                            if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.December") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), "", 10, 70, 20);
                            }
                        }
                }
                // Year end: fires after day 31 of December, when all twelve flags are true. All
                // flags are cleared and saved first, then January is reopened in a separate step.
                if (this.seasonsLite.days > 31 && this.seasonsLite.january && this.seasonsLite.february && this.seasonsLite.march && this.seasonsLite.april && this.seasonsLite.may && this.seasonsLite.june && this.seasonsLite.july && this.seasonsLite.august && this.seasonsLite.september && this.seasonsLite.october && this.seasonsLite.november && this.seasonsLite.december) {
                    this.seasonsLite.getConfig().set("Months.january", false);
                    this.seasonsLite.getConfig().set("Months.february", false);
                    this.seasonsLite.getConfig().set("Months.march", false);
                    this.seasonsLite.getConfig().set("Months.april", false);
                    this.seasonsLite.getConfig().set("Months.may", false);
                    this.seasonsLite.getConfig().set("Months.june", false);
                    this.seasonsLite.getConfig().set("Months.july", false);
                    this.seasonsLite.getConfig().set("Months.august", false);
                    this.seasonsLite.getConfig().set("Months.september", false);
                    this.seasonsLite.getConfig().set("Months.october", false);
                    this.seasonsLite.getConfig().set("Months.november", false);
                    this.seasonsLite.getConfig().set("Months.december", false);
                    this.seasonsLite.saveConfig();
                    this.seasonsLite.reloadConfig();
                    // Re-reads january from the just reloaded config, where it was saved as false,
                    // so the branch below runs and starts the new year.
                    this.seasonsLite.january = this.seasonsLite.getConfig().getBoolean("Months.january");
                    if (!this.seasonsLite.january) {
                        this.seasonsLite.getConfig().set("Months.january", true);
                        this.seasonsLite.getConfig().set("Date.days", 1);
                        this.seasonsLite.getConfig().set("Date.months", 1);
                        // Example: Date.years 2024 at the end of December becomes 2025 with day 1
                        // and month 1; the next run's leap check then uses 2025.
                        this.seasonsLite.years = this.seasonsLite.getConfig().getInt("Date.years");
                        this.seasonsLite.getConfig().set("Date.years", this.seasonsLite.years + 1);
                        this.seasonsLite.saveConfig();
                        this.seasonsLite.reloadConfig();

                        if (!Bukkit.getServer().getOnlinePlayers().isEmpty()) {
                            for (Player players : Bukkit.getOnlinePlayers()) {
                                if (ConfigManager.worldlist.contains(players.getWorld().getName())) {
                                    // The January title also carries the New-year subtitle, and
                                    // each listed player hears a firework sound at their own
                                    // location with volume and pitch taken from Sounds.NewYear.
                                    SeasonsLite.getTitle().sendTitle(players, "§e" + this.seasonsLite.getConfig().getString("Translation.January") + " " + this.seasonsLite.getConfig().getString("Translation.Month-change"), this.seasonsLite.getConfig().getString("Translation.New-year"), 10, 70, 20);

                                    float volume = (float) SeasonsLite.getInstance().getConfig().getDouble("Sounds.NewYear.volume");
                                    float pitch = (float) SeasonsLite.getInstance().getConfig().getDouble("Sounds.NewYear.pitch");

                                    // When the nmsVersion string contains 1_8_, the sound is
                                    // fetched by name through Sound.valueOf, which throws
                                    // IllegalArgumentException if the running Sound enum lacks
                                    // that constant; other versions use
                                    // ENTITY_FIREWORK_ROCKET_BLAST directly.
                                    if (SeasonsLite.nmsVersion.contains("1_8_")) {

                                        players.getWorld().playSound(players.getLocation(), Sound.valueOf("FIREWORK_LARGE_BLAST"), volume, pitch);
                                    } else {
                                        players.getWorld().playSound(players.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_BLAST, volume, pitch);
                                    }
                                }
                            }
                        }
                    }
                }
                // Fired on every day change, after all month handling, with the new Date.days and
                // the day before the increment; across a month turn this is, for example, 1 and
                // 31.
                Bukkit.getPluginManager().callEvent(new DayChangeEvent(this.seasonsLite.getConfig().getInt("Date.days"), dayBefore));
                // A month event fires only when Date.months differs from the snapshot, which
                // includes the year rollover back to 1. Month.values() is indexed from 0, so month
                // 3 maps to values()[2]; Date.months must stay between 1 and the number of Month
                // constants.
                if (this.seasonsLite.getConfig().getInt("Date.months") != monthBefore) {
                    Bukkit.getPluginManager().callEvent(new MonthChangeEvent(this.seasonsLite.getConfig().getInt("Date.months"), monthBefore, Month.values()[this.seasonsLite.getConfig().getInt("Date.months") - 1]));
                }
            }
        }, 0L, 0L);
    }
}
