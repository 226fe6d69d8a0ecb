/*
 * A plain holder for an image's pixel size, byte size, and remote and local paths.
 */
package com.drarivel.schomemaster.domain;

public class ImageInfo {
	
	public int width;
	public int height;
	public int byteSize;
	public String remotePath;
	public String localPath;

}
