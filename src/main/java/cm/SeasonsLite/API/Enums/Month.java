/*
 * Lists the twelve months in calendar order, each holding its capitalised English name in
 * monthName for display.
 */
package cm.SeasonsLite.API.Enums;

public enum Month {
    JANUARY("January"),
    FEBRUARY("February"),
    MARCH("March"),
    APRIL("April"),
    MAY("May"),
    JUNE("June"),
    JULY("July"),
    AUGUST("August"),
    SEPTEMBER("September"),
    OCTOBER("October"),
    NOVEMBER("November"),
    DECEMBER("December");

    public final String monthName;

    Month(String monthName) {
        this.monthName = monthName;
    }
}
