package com.fenvonix.mypick.data;

/** An app or game of grid 4: the same row as GridSetter1. */
public class GridSetter4 extends GridSetter1 {
}
