// Part of the stand-in for Umeng analytics, share and sign-in (outside services, not rebuilt here). A shared image, from a
// file or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;
    private final String source;

    public UMImage(Context context, File file) {
        source = file.getPath();
    }

    public UMImage(Context context, int resId) {
        source = context.getResources().getResourceEntryName(resId);
    }

    @Override
    public String toString() {
        return "image " + source;
    }
}
