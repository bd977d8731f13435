/*
 * Gson model for an open-now flag that may be absent. getIsOpen reads null as false, while
 * getState gives null its own label.
 */
package com.galmevio.nearbyplaces.AllPlaceDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Popular {

    @SerializedName("isOpen")
    @Expose
    private Boolean isOpen;
    public Boolean getIsOpen() {
        return (isOpen==null?  false: isOpen);}

    public String getState(){return (isOpen==null? "Not Showen": (isOpen ? "Open" : "Closed"));}

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }

}
