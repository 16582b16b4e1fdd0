package stickers.text

import android.content.Context
import app.stickers.StickerFiles
import java.io.File

/** The folder holding the text stickers the user made; it may not exist yet. */
fun directory(context: Context): File = StickerFiles.textStickerDir(context)
