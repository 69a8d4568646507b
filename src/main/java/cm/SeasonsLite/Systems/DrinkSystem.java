/*
 * Declares an empty public class, with only Java's implicit no-argument constructor.
 */
package cm.SeasonsLite.Systems;

public class DrinkSystem {

}
