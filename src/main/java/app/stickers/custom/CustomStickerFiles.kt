package app.stickers.custom

import android.content.Context
import java.io.File

/** The photo sticker files the user made or imported, in [CustomStickerStore.stickerDir]. */
fun listFiles(context: Context): List<File> = CustomStickerStore.listStickers(context)
