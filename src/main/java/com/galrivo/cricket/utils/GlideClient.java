/*
 * Hands url to Glide, which fetches the image and sets it on imageView within context's scope.
 */
package com.galrivo.cricket.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideClient {

    public static void Load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
