package com.ixradex.component.imagedecoder;

/**
 * Universal Image Loader's downloader type; callers use its nested Scheme (ofUri, FILE, CONTENT...).
 */
public interface ImageDownloader extends com.nostra13.universalimageloader.core.download.ImageDownloader {
}
