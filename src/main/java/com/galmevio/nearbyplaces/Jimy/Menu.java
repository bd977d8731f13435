/*
 * Declares an empty class that has no fields or methods.
 */
package com.galmevio.nearbyplaces.Jimy;

public class Menu {
}
