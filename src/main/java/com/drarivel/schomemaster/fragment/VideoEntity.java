package com.drarivel.schomemaster.fragment;

/**
 * A video of the media store: its file, length in ms and size in bytes.
 */
class VideoEntity {
	final String path;
	final int duration;
	final long size;

	VideoEntity(String path, int duration, long size) {
		this.path = path;
		this.duration = duration;
		this.size = size;
	}
}
