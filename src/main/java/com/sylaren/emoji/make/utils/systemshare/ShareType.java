package com.sylaren.emoji.make.utils.systemshare;

/**
 * MIME type of the share intent; captioned image shares use TEXT.
 */
public enum ShareType {
	TEXT("image/*");

	String type;

	ShareType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
