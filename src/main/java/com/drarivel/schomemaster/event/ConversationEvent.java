package com.drarivel.schomemaster.event;

/**
 * Posted when the chat conversations or unread counts change.
 */
public class ConversationEvent extends AppEvent {
}
