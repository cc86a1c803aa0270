package com.bririno.parent.ui.common

import androidx.annotation.DrawableRes
import com.bririno.parent.R

/**
 * Official app marks for known apps, used to dress per-app screen-time rows. Looked up by
 * package; `null` means the call site falls back to the globe glyph.
 */
@DrawableRes
fun appLogoFor(packageName: String): Int? = when (packageName) {
    "com.google.android.youtube" -> R.drawable.ic_logo_youtube
    "com.android.chrome" -> R.drawable.ic_logo_chrome
    "com.google.android.apps.classroom" -> R.drawable.ic_logo_classroom
    "com.whatsapp" -> R.drawable.ic_logo_whatsapp
    "com.instagram.android" -> R.drawable.ic_logo_instagram
    "com.duolingo" -> R.drawable.ic_logo_duolingo
    "com.ss.android.ugc.trill", "com.zhiliaoapp.musically" -> R.drawable.ic_logo_tiktok
    "com.roblox.client" -> R.drawable.ic_logo_roblox
    "com.rekoo.pubgm", "com.tencent.ig", "com.pubg.imobile", "com.pubg.krmobile" -> R.drawable.ic_logo_pubg
    "com.dts.freefireth", "com.dts.freefiremax" -> R.drawable.ic_logo_free_fire
    "com.mobile.legends" -> R.drawable.ic_logo_mobile_legends
    "com.mojang.minecraftpe" -> R.drawable.ic_logo_minecraft
    "com.snapchat.android" -> R.drawable.ic_logo_snapchat
    "com.spotify.music" -> R.drawable.ic_logo_spotify
    "com.facebook.katana" -> R.drawable.ic_logo_facebook
    "com.facebook.orca" -> R.drawable.ic_logo_messenger
    "com.twitter.android" -> R.drawable.ic_logo_x
    "com.netflix.mediaclient" -> R.drawable.ic_logo_netflix
    "com.discord" -> R.drawable.ic_logo_discord
    "org.telegram.messenger" -> R.drawable.ic_logo_telegram
    "jp.naver.line.android" -> R.drawable.ic_logo_line
    else -> null
}
