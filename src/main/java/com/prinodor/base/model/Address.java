/*
 * A bean with one country property, read and written through its getter and setter.
 */
package com.prinodor.base.model;

public class Address {
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
