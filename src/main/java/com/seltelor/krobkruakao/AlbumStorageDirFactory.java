/*
 * Abstract base whose subclasses return the directory File to use for a given album name.
 */
package com.seltelor.krobkruakao;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
