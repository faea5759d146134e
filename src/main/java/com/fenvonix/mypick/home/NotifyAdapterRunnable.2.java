package com.fenvonix.mypick.home;

class NotifyAdapterRunnable implements Runnable {
	 final SongDetails outer;
   NotifyAdapterRunnable(SongDetails outer)
   {
    this.outer = outer;
   }

   public void run()
   {
    outer.listAdapter.notifyDataSetChanged();
   }
  }
