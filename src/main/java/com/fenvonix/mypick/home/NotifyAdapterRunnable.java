/*
 * Tells one adapter its data changed. Each constructor sets one target and leaves the other null.
 * run notifies the activity's story adapter when an activity was given, otherwise the SongDetails
 * list adapter.
 */
package com.fenvonix.mypick.home;

class NotifyAdapterRunnable implements Runnable {
    final HomeMoreButtonClickActivity activity;
	 final SongDetails outer;

    NotifyAdapterRunnable(HomeMoreButtonClickActivity activity) {
        this.activity = activity;
        this.outer = null;
    }

   NotifyAdapterRunnable(SongDetails outer)
   {
    this.activity = null;
    this.outer = outer;
   }

    @Override
    public void run() {

        if (activity != null) {
        activity.more_button_Adapter.notifyDataSetChanged();
        } else {
    outer.listAdapter.notifyDataSetChanged();
        }

    }
}
