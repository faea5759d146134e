package com.fenvonix.mypick;

/**
 *  Permission name used for C2DM messages.
 *
 */
public final class Manifest {
	/**
	 * This name must match the permission declared in the app manifest.
	 */
	public static final class permission {
		public static final String C2D_MESSAGE="com.fenvonix.mypick.permission.C2D_MESSAGE";
	}
}
