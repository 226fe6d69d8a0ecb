package com.drarivel.schomemaster.widget;

/**
 * Hands the latest volume level to the popup's handler, which shows it on the mic view.
 */
class CountdownTask implements Runnable {
    private final int level;
    final VoicePopUpWindow owner;

    CountdownTask(VoicePopUpWindow owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public void run() {
        owner.handler.obtainMessage(2, level, 0).sendToTarget();
    }
}
