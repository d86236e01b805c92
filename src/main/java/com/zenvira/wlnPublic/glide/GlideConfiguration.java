/*
 * Sets Glide's disk cache to an image_cache folder inside the app's internal cache directory,
 * capped at 150,000,000 bytes, and registers no extra components.
 */
package com.zenvira.wlnPublic.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide配置
 * 150M Disk Cache
 */
public class GlideConfiguration implements GlideModule
{

	//磁盘缓存文件名
	private static final String GLIDE_CACHE_DIR = "image_cache";
	//磁盘缓存大小
	private static final int GLIDE_CATCH_SIZE = 150 * 1000 * 1000;

	@Override
	public void applyOptions(Context context, GlideBuilder builder)
	{
		//指定Glide磁盘缓存
		builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, GLIDE_CATCH_SIZE));
	}

	/**
	 * Left empty, so Glide keeps its default loaders and decoders.
	 */
	@Override
	public void registerComponents(Context context, Glide glide, Registry registry)
	{

	}
}
