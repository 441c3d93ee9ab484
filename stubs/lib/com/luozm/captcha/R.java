// Stand-in for the luozm captcha library's R class (com.luozm.captcha), written from the app's calls.
// The library's resources are not shipped with this stand-in: each field reads the id of the
// resource of that name in the app's own resource table (package com.valmeren.alllove).
package com.luozm.captcha;

public final class R {

    private R() {
    }

    public static final class layout {
        private layout() {
        }

        /** A layout holding a com.luozm.captcha.Captcha with the id captCha. */
        public static final int layout_show_caotcha = com.valmeren.alllove.R.layout.layout_show_caotcha;
    }

    public static final class id {
        private id() {
        }

        public static final int captCha = com.valmeren.alllove.R.id.captCha;
    }

    public static final class mipmap {
        private mipmap() {
        }

        /** The picture the puzzle is cut from. */
        public static final int img_captcha = com.valmeren.alllove.R.mipmap.img_captcha;
    }
}
