/*
 * Holds the label and icon drawable id for one share grid cell, copied from a ShareChannel.
 */
package com.sylaren.emoji.make.utils.systemshare;

/**
 * Share model
 */

public class ShareModel {
	String name;
	int resId;
}
