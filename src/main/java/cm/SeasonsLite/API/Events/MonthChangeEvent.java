/*
 * Reports a move from one month to another, giving both month numbers and the Month value. It is
 * not cancellable. Building it has a side effect: the constructor straight away sends a new-month
 * title and subtitle to each online player whose world is listed in the config. This happens
 * whether or not the event is ever fired to listeners.
 */
package cm.SeasonsLite.API.Events;

import cm.SeasonsLite.API.Enums.Month;
import cm.SeasonsLite.Managers.ConfigManager;
import cm.SeasonsLite.SeasonsLite;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MonthChangeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private Integer newMonth;
    private Integer monthBefore;
    private Month month;

    public MonthChangeEvent(Integer newMonth, Integer lastMonth, Month month) {
        this.month = month;
        this.newMonth = newMonth;
        this.monthBefore = lastMonth;
        // Titles go out during construction, so players see them before any listener gets the
        // event.
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            // Filters on world name; players in worlds missing from worldlist get no title.
            if (ConfigManager.worldlist.contains(onlinePlayer.getWorld().getName())) {
                // %month% in both configured texts is replaced with month.monthName, and 10, 70
                // and 20 are passed as the title timing values.
                SeasonsLite.getTitle().sendTitle(onlinePlayer,
                        SeasonsLite.getInstance().configuration.TITLE_NEW_MONTH.replaceAll("%month%", month.monthName),
                        SeasonsLite.getInstance().configuration.SUBTITLE_NEW_MONTH.replaceAll("%month%", month.monthName),
                        10, 70, 20);
            }
        }
    }

    public Month getMonth() {
        return month;
    }

    public Integer getNewMonth() {
        return newMonth;
    }

    public Integer getMonthBefore() {
        return monthBefore;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
