// Stand-in for the ad SDK's bundled ImageLoader (com.kwad.sdk): only the base class GlideImageLoader extends.
package com.kwad.sdk.core.imageloader.core;

public class ImageLoader {
}
