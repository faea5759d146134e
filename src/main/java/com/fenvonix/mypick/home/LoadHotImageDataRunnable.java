/*
 * Calls loadHotImageData on its activity; used for the first posted load and the load-more thread.
 */
package com.fenvonix.mypick.home;

class LoadHotImageDataRunnable implements Runnable {
    final HomeMoreButtonClickActivity activity;

    LoadHotImageDataRunnable(HomeMoreButtonClickActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {

        activity.loadHotImageData();

    }
}
