/*
 * Binds grid cells for pictures. Each cell is sized to a third of the screen width, shows a check
 * mark in selection mode, and has its picture loaded from the file path by Universal Image Loader.
 */
package com.mm.android.mine.localfile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.android.mine.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class PhotoGridAdapter extends LocalFileGridAdapter {

	Context context6;
	/**
	 * Both option sets cache in memory and decode as RGB_565; reloadOptions also clears the view
	 * before loading.
	 */
	DisplayImageOptions cachedOptions, reloadOptions;
	class PhotoViewHolder {
		ImageView photoView;
		ImageView checkView;
		String currentPath;
	}
	
	public PhotoGridAdapter(Context context, List<String> paths, List<String> filteredPaths) {
		super(context, paths, filteredPaths);
		this.context6 = context;
		cachedOptions = new DisplayImageOptions.Builder()
			.cacheInMemory()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		reloadOptions = new DisplayImageOptions.Builder()
			.cloneFrom(cachedOptions)
			.resetViewBeforeLoading()
			.build();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context6)
					.inflate(R.layout.localfile_photo_item, parent, false);
			holder = new PhotoViewHolder();
			holder.photoView = (ImageView)convertView.findViewById(R.id.photo_image);
			holder.checkView = (ImageView)convertView.findViewById(R.id.photo_checked);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder)convertView.getTag();
		}
		// The width is the screen width less 12dp, split in three, and the height is two thirds of
		// that. For example, 1080 px at density 3 gives (1080 − 36) / 3 = 348 by 232.
		float density = context6.getResources().getDisplayMetrics().density;
		int w = (int)(((float)(context6.getResources().getDisplayMetrics().widthPixels) - 12 * density) / 3);
		int h = w * 2/3;
		ViewGroup.LayoutParams params = convertView.getLayoutParams();
		params.width = w;
		params.height = h;
		convertView.setLayoutParams(params);
		
		if (isSelectionMode()) {
			holder.checkView.setVisibility(View.VISIBLE);
			holder.checkView.setSelected(isSelected(position));
			holder.checkView.setImageResource(
					isSelected(position) ? R.drawable.common_body_check_n : R.drawable.transparent);
		} else {
			holder.checkView.setVisibility(View.GONE);
		}

		// A recycled cell that showed another path is cleared before loading, so its old picture
		// is not left on screen; a cell rebinding the same path keeps its image. currentPath is
		// null on a new holder, so the first bind always counts as a reload.
		boolean reloadFlag = !getItem(position).equals(holder.currentPath);
		holder.currentPath = getItem(position);
		try {
			ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(holder.currentPath), 
					holder.photoView, reloadFlag ? reloadOptions : cachedOptions);
		} catch (OutOfMemoryError e) {
			// An OutOfMemoryError from loading is caught and logged, and the cell is still
			// returned.
			Log.e("localfile","OutOfMemoryError");
		}
		return convertView;
	}
	
}
