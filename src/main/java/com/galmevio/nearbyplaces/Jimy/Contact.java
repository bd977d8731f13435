/*
 * Holds one phone number as an int, with a getter and setter.
 */
package com.galmevio.nearbyplaces.Jimy;

public class Contact {

int phone;
    public int getPhone() {
        return phone;
    }

    public void setPhone(int phone) {
        this.phone = phone;
    }
}
