/*
 * Categories of cleanable files, used to pick row icons and merge rows.
 */
package com.evtenor.weatherforecast.module.clean.wechat

enum class ClearType {
    CACHE, DUSTBIN, VIDEO, IMAGE, AUDIO, FILE, EMOJI

}
