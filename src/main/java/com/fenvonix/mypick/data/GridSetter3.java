package com.fenvonix.mypick.data;

/** An app or game of grid 3: the same row as GridSetter1. */
public class GridSetter3 extends GridSetter1 {
}
