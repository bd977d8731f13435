/*
 * Holds one grid tile: a drawable id, a display label and the category key sent as the "type"
 * extra.
 */
package com.galmevio.nearbyplaces.Tabs;

public class TapsItems {
    int img_grid;
    String grid_name;
    String api_name;
    public TapsItems(int img_grid,String grid_name,String api_name)
    {
        this.img_grid=img_grid;
        this.grid_name=grid_name;
        this.api_name=api_name;
    }
    /**
     * Leaves api_name null.
     */
    public TapsItems(int img_grid, String grid_name) {
        this.img_grid = img_grid;
        this.grid_name = grid_name;
    }
}
