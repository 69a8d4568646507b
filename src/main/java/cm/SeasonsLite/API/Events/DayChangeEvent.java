/*
 * Bukkit event carrying the new day number and the one before it; both are set once in the
 * constructor and only read afterwards.
 */
package cm.SeasonsLite.API.Events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DayChangeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private Integer newDay;
    private Integer dayBefore;

    public DayChangeEvent(Integer newDay, Integer lastDay) {
        this.newDay = newDay;
        this.dayBefore = lastDay;
    }

    public Integer getNewDay() {
        return newDay;
    }

    public Integer getDayBefore() {
        return dayBefore;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit finds this static method when registering listeners; it returns the same list as
     * getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
