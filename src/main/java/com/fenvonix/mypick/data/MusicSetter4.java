package com.fenvonix.mypick.data;

/** An item of grid 4 of TopWallpLinkFragment: the same item as MusicSetter3. */
public class MusicSetter4 extends MusicSetter3 {
}
