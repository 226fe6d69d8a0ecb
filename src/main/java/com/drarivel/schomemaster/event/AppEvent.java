package com.drarivel.schomemaster.event;

/**
 * Base of the app's EventBus events; MainActivity receives every subclass through onEvent(AppEvent).
 */
public class AppEvent {
}
