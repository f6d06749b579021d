/*
 * Binds grid cells for recorded videos. Each cell gets the same third-of-screen size as the
 * picture grid and loads its image from the item path. A tag marks names whose file kind starts
 * with "E", and a time caption is taken from the name. Selection mode shows a check mark and also
 * marks the caption as selected.
 */
package com.mm.android.mine.localfile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mine.R;
import com.mm.android.mine.helper.MineUtils;
import com.mm.android.mine.localfile.LocalFileManager;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class VideoGridAdapter extends LocalFileGridAdapter {

	Context context7;
	DisplayImageOptions cachedOptions, reloadOptions;
	class VideoViewHolder {
		ImageView imageView;
		TextView titleView;
		ImageView checkView;
		String currentPath;
		ImageView cutVideoTagView;
	}
	
	public VideoGridAdapter(Context context, List<String> paths, List<String> filteredPaths) {
		super(context, paths, filteredPaths);
		this.context7 = context;
		// The two option sets differ only in that reloadOptions clears the view first; both show
		// default_bg when a picture cannot be loaded.
		cachedOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.default_bg)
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
		VideoViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context7)
					.inflate(R.layout.localfile_video_item, parent, false);
			holder = new VideoViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.image);
			holder.checkView = (ImageView)convertView.findViewById(R.id.check);
			holder.titleView = (TextView)convertView.findViewById(R.id.text);
			holder.cutVideoTagView = (ImageView) convertView.findViewById(R.id.cut_video_tag);
			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder)convertView.getTag();
		}
		// Same size rule as the picture grid: (screen width − 12dp) / 3 wide and two thirds of
		// that tall.
		float density = context7.getResources().getDisplayMetrics().density;
		int w = (int)(((float)(context7.getResources().getDisplayMetrics().widthPixels) - 12 * density) / 3);
		int h = w * 2/3;
		ViewGroup.LayoutParams params = convertView.getLayoutParams();
		params.width = w;
		params.height = h;
		convertView.setLayoutParams(params);
		
		if (isSelectionMode()) {
			holder.checkView.setVisibility(View.VISIBLE);
			holder.checkView.setSelected(isSelected(position));
			holder.titleView.setSelected(isSelected(position));
			holder.checkView.setImageResource(
					isSelected(position) ? R.drawable.common_body_check_n : R.drawable.transparent);
		} else {
			holder.checkView.setVisibility(View.GONE);
			// Outside selection mode the caption is set to unselected, so a recycled cell does not
			// keep the look of a selected one.
			holder.titleView.setSelected(false);
		}
		String path = getItem(position);
		String fileKind = LocalFileManager.getFileKind(path);
		// getFileKind reads the third "_" part below the record directory, and a kind such as "E1"
		// shows the tag.
		holder.cutVideoTagView.setVisibility(LocalFileManager.isEncryptedName(fileKind) ? View.VISIBLE : View.GONE);
		if (!TextUtils.isEmpty(path)){
			String date = MineUtils.parseFileDate(path);
			LogUtils.log("file_time",date);
			// The result of MineUtils.parseFileDate decides the caption. Text that still holds
			// ".jpg" goes through parseFileTime; otherwise the part after the first space is used,
			// so "date time" gives "time". With no space, or with an empty path, the caption keeps
			// whatever the cell showed before.
			if (date.contains(".jpg")){
				holder.titleView.setText(MineUtils.parseFileTime(date));
			}else {
				String[] array = date.split(" ");
				if (array!= null && array.length>1) {
					holder.titleView.setText(array[1]);
				}
			}
		}
		// As in the picture grid, the image is cleared before loading only when the path differs
		// from the last bind.
		boolean reloadFlag = !getItem(position).equals(holder.currentPath);
		holder.currentPath = getItem(position);
		try {
			ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(holder.currentPath), 
					holder.imageView, reloadFlag ? reloadOptions : cachedOptions);
		} catch (OutOfMemoryError e) {
			// An OutOfMemoryError from loading is caught and logged, and the cell is still
			// returned.
			Log.e("localfile","OutOfMemoryError");
		}
		return convertView;
	}
	
}
