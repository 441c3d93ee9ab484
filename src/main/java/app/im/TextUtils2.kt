package app.im

/**
 * Shortens texts for one-line previews.
 */
object TextUtils2 {

    /** The text cut to max characters with "…" added when longer; null gives "". */
    fun ellipsize(text: String?, max: Int): String {
        if (text == null) return ""
        return if (text.length > max) text.substring(0, max) + "…" else text
    }

    /** The text cut to at most max characters; null gives "". */
    fun truncate(text: String?, max: Int): String {
        if (text == null) return ""
        return if (text.length > max) text.substring(0, max) else text
    }
}
