package com.fenvonix.mypick.home;

/**
 * Tells the activity's story adapter to redraw, meant to be run on the main thread.
 */
class NotifyAdapterRunnable implements Runnable {
    final HomeMoreButtonClickActivity activity;

    NotifyAdapterRunnable(HomeMoreButtonClickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.more_button_Adapter.notifyDataSetChanged();

    }
}
