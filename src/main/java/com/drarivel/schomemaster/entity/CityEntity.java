/*
 * A city name for the city picker.
 */
package com.drarivel.schomemaster.entity;

/**
 * A city of the city picker, read from assets/city.json.
 */
public class CityEntity {
    private String Name;

    public String getName() {
        return Name;
    }
}
