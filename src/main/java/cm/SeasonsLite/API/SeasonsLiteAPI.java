/*
 * Public API class that declares no fields, constructors or methods.
 */
package cm.SeasonsLite.API;

public class SeasonsLiteAPI {

}
