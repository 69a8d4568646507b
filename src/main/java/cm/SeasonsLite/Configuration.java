/*
 * Reads message and title text from the plugin's configuration once, at construction, and
 * translates its colour codes. It also offers date lookups, season checks and action-bar
 * formatting. Message fields are filled only by initMessages, so later config edits do not reach
 * them until a new instance is built. The date getters read the config again on every call.
 * getActionBarMessage fills the cached action-bar template with pulse and temperature values taken
 * from its own PlayerDataManager.
 */
package cm.SeasonsLite;

import cm.SeasonsLite.Managers.PlayerDataManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Configuration {

    public final SeasonsLite seasonsLite;
    public final FileConfiguration fileConfiguration;

    /**
     * getActionBarMessage reads pulse and temperature from this manager by player name.
     */
    public PlayerDataManager playerDataManager = new PlayerDataManager();

    public Configuration(SeasonsLite seasonsLite) {
        this.seasonsLite = seasonsLite;
        this.fileConfiguration = seasonsLite.getConfig();

        // Must run after fileConfiguration is assigned, because getString reads through that
        // field.
        initMessages();
    }

    public String ACTION_BAR_MESSAGE;
    public String ALREADY_GOT_GIFTS;
    public String TITLE_WINTER_SWIM;
    public String SUBTITLE_WINTER_SWIM;
    public String TITLE_JOIN;
    public String SUBTITLE_JOIN;
    public String TITLE_PULSE_HIGH2;
    public String SUBTITLE_PULSE_HIGH2;
    public String TITLE_PULSE_HIGH;
    public String SUBTITLE_PULSE_HIGH;
    public String TITLE_PULSE_LOW2;
    public String SUBTITLE_PULSE_LOW2;
    public String TITLE_PULSE_LOW;
    public String SUBTITLE_PULSE_LOW;
    public String TITLE_TEMP_HIGH2;
    public String SUBTITLE_TEMP_HIGH2;
    public String TITLE_TEMP_HIGH;
    public String SUBTITLE_TEMP_HIGH;
    public String TITLE_TEMP_LOW2;
    public String SUBTITLE_TEMP_LOW2;
    public String TITLE_TEMP_LOW;
    public String SUBTITLE_TEMP_LOW;
    public String TITLE_NEW_MONTH;
    public String SUBTITLE_NEW_MONTH;
    public String DIED_HIGH_PULSE;
    public String DIED_LOW_PULSE;
    public String DIED_HIGH_TEMP;
    public String DIED_LOW_TEMP;
    public String SUBTITLE_BATH_WARN;
    public String TITLE_BATH_WARN2;
    public String SUBTITLE_BATH_WARN2;
    public String TITLE_BATH_WARN;
    public String TITLE_NEXT_DAY;
    public String SUBTITLE_NEXT_DAY;
    public String TITLE_NEW_YEAR;
    public String SUBTITLE_NEW_YEAR;
    public String TITLE_COLD_ARMOR;
    public String SUBTITLE_COLD_ARMOR;

    /**
     * Each field below holds text that already has its colour codes translated, so callers can
     * send it as it is.
     */
    private void initMessages() {
        ACTION_BAR_MESSAGE = getString("Messages.action-bar");
        DIED_HIGH_PULSE = getString("Messages.death-high-pulse");
        DIED_LOW_PULSE = getString("Messages.death-low-pulse");
        TITLE_WINTER_SWIM = getString("Titles.winterSwim.title");
        SUBTITLE_WINTER_SWIM = getString("Titles.winterSwim.sub");
        TITLE_NEW_MONTH = getString("Titles.newMonth.title");
        SUBTITLE_NEW_MONTH = getString("Titles.newMonth.sub");

        TITLE_PULSE_HIGH2 = getString("Titles.highPulse2.title");
        SUBTITLE_PULSE_HIGH2 = getString("Titles.highPulse2.sub");
        TITLE_PULSE_HIGH = getString("Titles.highPulse.title");
        SUBTITLE_PULSE_HIGH = getString("Titles.highPulse.sub");
        TITLE_PULSE_LOW2 = getString("Titles.lowPulse2.title");
        SUBTITLE_PULSE_LOW2 = getString("Titles.lowPulse2.sub");
        TITLE_PULSE_LOW = getString("Titles.lowPulse.title");
        SUBTITLE_PULSE_LOW = getString("Titles.lowPulse.sub");

        TITLE_TEMP_HIGH2 = getString("Titles.highTemp2.title");
        SUBTITLE_TEMP_HIGH2 = getString("Titles.highTemp2.sub");
        TITLE_TEMP_HIGH = getString("Titles.highTemp.title");
        SUBTITLE_TEMP_HIGH = getString("Titles.highTemp.sub");
        TITLE_TEMP_LOW2 = getString("Titles.lowTemp2.title");
        SUBTITLE_TEMP_LOW2 = getString("Titles.lowTemp2.sub");
        TITLE_TEMP_LOW = getString("Titles.lowTemp.title");
        SUBTITLE_TEMP_LOW = getString("Titles.lowTemp.sub");

        TITLE_JOIN = getString("Titles.join.title");
        SUBTITLE_JOIN = getString("Titles.join.sub");
        DIED_HIGH_TEMP = getString("Messages.died-high-temp");
        DIED_LOW_TEMP = getString("Messages.died-low-temp");
        TITLE_BATH_WARN = getString("Titles.bathWarn.title");
        SUBTITLE_BATH_WARN = getString("Titles.bathWarn.sub");
        TITLE_BATH_WARN2 = getString("Titles.bathWarn2.title");
        SUBTITLE_BATH_WARN2 = getString("Titles.bathWarn2.sub");
        TITLE_NEXT_DAY = getString("Titles.nextDay.title");
        SUBTITLE_NEXT_DAY = getString("Titles.nextDay.sub");
        TITLE_NEW_YEAR = getString("Titles.newYear.title");
        SUBTITLE_NEW_YEAR = getString("Titles.newYear.sub");
        TITLE_COLD_ARMOR = getString("Titles.coldGetArmor.title");
        SUBTITLE_COLD_ARMOR = getString("Titles.coldGetArmor.sub");
        ALREADY_GOT_GIFTS = getString("Messages.already-got-gifts");

    }

    /**
     * Turns '&' colour codes into Minecraft's section-sign codes. For example, "&cToo hot" becomes
     * red "Too hot".
     */
    public String getString(String s) {
        return ChatColor.translateAlternateColorCodes('&', fileConfiguration.getString(s));
    }

    // Date

    public int getDays() {
        // Goes through seasonsLite.getConfig() on each call instead of the cached field, so it
        // reads whatever config object the plugin returns at that moment.
        return seasonsLite.getConfig().getInt("Date.days");
    }
    public int getMonths() {
        return seasonsLite.getConfig().getInt("Date.months");
    }
    public int getYears() {
        return seasonsLite.getConfig().getInt("Date.years");
    }

    public Boolean isSpring() {
        // Spring is months 3 to 5. Each getMonths() call reads the config again, up to three reads
        // per check. A month outside 1 to 12 matches no season.
        if (getMonths() != 3 && getMonths() != 4 && getMonths() != 5) {
            return false;
        }
        return true;
    }
    public Boolean isSummer() {
        if (getMonths() != 6 && getMonths() != 7 && getMonths() != 8) {
            return false;
        }
        return true;
    }
    public Boolean isAutumn() {
        if (getMonths() != 9 && getMonths() != 10 && getMonths() != 11) {
            return false;
        }
        return true;
    }
    public Boolean isWinter() {
        // Winter wraps across the year end: 12, 1 and 2.
        if (getMonths() != 12 && getMonths() != 1 && getMonths() != 2) {
            return false;
        }
        return true;
    }

    public double round(double value, int places) {
        // A negative scale is rejected before any rounding happens.
        if (places < 0) throw new IllegalArgumentException();

        // BigDecimal.valueOf starts from the double's shortest decimal string. So 0.15 rounds to
        // 0.2 at one place with HALF_UP. new BigDecimal(0.15) would see 0.1499... and give 0.1.
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public String getActionBarMessage(Player player) {
        // Rounding to 0 places still returns a double, so a pulse of 72.5 is shown as "73.0".
        // Temperature keeps one decimal: 36.65 becomes "36.7".
        String pulse = String.valueOf(round(playerDataManager.getPulse(player.getName()),0));
        String temperature = String.valueOf(round(playerDataManager.getTemperature(player.getName()),1));

        // replaceAll treats the first argument as a regular expression, but '%' has no special
        // meaning there. The numeric replacement text has no '$' or '\\', so every placeholder is
        // swapped for the text as it is.
        String s = ACTION_BAR_MESSAGE.replaceAll("%pulse%", pulse);
        s = s.replaceAll("%temperature%", temperature);

        return s;
    }

}
