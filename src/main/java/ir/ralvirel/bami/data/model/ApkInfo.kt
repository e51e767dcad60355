package ir.ralvirel.bami.data.model

import android.graphics.drawable.Drawable

/**
 * Label and icon of an installed app.
 */
data class ApkInfo(val name: String?, val icon: Drawable?)
