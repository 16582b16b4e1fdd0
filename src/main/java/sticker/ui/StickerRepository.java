/*
 * A contract for a sticker data source that resolves stickers and packs by key, loads custom
 * stickers from files and builds download tasks.
 */
package sticker.ui;

import java.io.File;
import java.util.List;
import java.util.Map;

import stickers.config.DownloadConfig;
import app.stickers.custom.StickerPack;
import stickers.ui.StickerDownloader;
import app.stickers.received.StickerInfo;
import customstickers.CustomSticker;

public interface StickerRepository {
	void renameKey(String oldKey, String newKey);
	Map<String, String> getMetadata(String path);
	StickerInfo findSticker(String packId);
	StickerPack findPack(String key);
	CustomSticker loadCustomSticker(File file);
	List<String> getRecentKeys();

	/**
	 * Takes a repository argument, so the task can use a repository other than the receiver.
	 */
	StickerDownloader createDownloadTask(StickerRepository repository, DownloadConfig config, String value, Map<String, String> params);
}
