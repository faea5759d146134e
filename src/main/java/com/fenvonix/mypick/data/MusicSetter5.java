package com.fenvonix.mypick.data;

/** An item of grid 5 of TopWallpLinkFragment: the same item as MusicSetter3. */
public class MusicSetter5 extends MusicSetter3 {
}
