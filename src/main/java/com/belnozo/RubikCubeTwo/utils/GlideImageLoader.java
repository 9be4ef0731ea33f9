/*
 * Subclasses the imported ImageLoader type without adding or overriding anything.
 */
package com.belnozo.RubikCubeTwo.utils;

import com.kwad.sdk.core.imageloader.core.ImageLoader;

public class GlideImageLoader extends ImageLoader {
}
