package com.galmevio.nearbyplaces.Jimy;

/**
 * One of a venue's categories; nothing of it is read, so it holds no fields.
 */
public class Category {
}
