package com.fenvonix.mypick.data;

/** An app or game of grid 2: the same row as GridSetter1. */
public class GridSetter2 extends GridSetter1 {
}
