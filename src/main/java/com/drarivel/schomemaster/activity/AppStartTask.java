/*
 * A Runnable that calls App.getInstance().startTasks() when run, so the caller can post or delay
 * that start.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.base.App;

class AppStartTask implements Runnable {

    final MainActivity activity;

    AppStartTask(MainActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void run() {
        App.getInstance().startTasks();
    }
}
