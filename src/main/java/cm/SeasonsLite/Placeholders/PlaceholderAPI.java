/*
 * Answers PlaceholderAPI requests under the identifier seasonslite. pulse and temperature are read
 * from the player data manager by player name and passed through configuration.round with 0 and 1
 * as its second argument. days, months and years come from the configuration's getters.
 */
package cm.SeasonsLite.Placeholders;

import cm.SeasonsLite.Configuration;
import cm.SeasonsLite.SeasonsLite;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * %seasonslite_pulse%, %seasonslite_temperature%, %seasonslite_days%, %seasonslite_months% and %seasonslite_years%.
 */
public class PlaceholderAPI extends PlaceholderExpansion {

    @Override
    public String getIdentifier() {
        return "seasonslite";
    }

    @Override
    public String getAuthor() {
        return "SampleAuthor";
    }

    @Override
    public String getVersion() {
        return SeasonsLite.getInstance().getDescription().getVersion();
    }

    /**
     * identifier is the text after "seasonslite_", so %seasonslite_days% arrives as "days"; player
     * is only dereferenced for pulse and temperature.
     */
    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        Configuration configuration = SeasonsLite.getInstance().configuration;
        switch (identifier) {
            case "pulse":
                return String.valueOf(configuration.round(SeasonsLite.getPlayerDataManager().getPulse(player.getName()), 0));
            case "temperature":
                return String.valueOf(configuration.round(SeasonsLite.getPlayerDataManager().getTemperature(player.getName()), 1));
            case "days":
                return String.valueOf(configuration.getDays());
            case "months":
                return String.valueOf(configuration.getMonths());
            case "years":
                return String.valueOf(configuration.getYears());
            default:
                // null tells PlaceholderAPI that the placeholder is not handled, so it stays
                // unchanged in the text.
                return null;
        }
    }
}
