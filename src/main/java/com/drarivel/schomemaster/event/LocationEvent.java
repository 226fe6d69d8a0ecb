package com.drarivel.schomemaster.event;

/**
 * Posted when a new location fix has been stored in the preferences.
 */
public class LocationEvent extends AppEvent {
}
