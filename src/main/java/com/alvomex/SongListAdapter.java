/*
 * Supplies the rows of a list view. Each row shows one entry of the given name list, with
 * underscores turned into spaces, and a picture chosen by the row's position from fourteen list
 * drawables. getCount and getItem read the same name list that getView indexes. getView inflates
 * the row layout only when it gets no view to reuse, and stores the row's two child views in a
 * ViewHolder tag so that later calls skip the findViewById lookups.
 */
package com.alvomex;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter 
{

	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Stores the caller's list as passed, and getCount, getItem and getView all read positions
	 * straight from it.
	 */
	ArrayList<String> SongsName;
	
	public SongListAdapter(ArrayList<String> songNames,Context context) 
	{
		SongsName = songNames;
		Log.i("","Inside Adapter ArrayList"+SongsName.size());
		mContext = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() 
	{
		return SongsName.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return SongsName.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// The holder is built only when a row is first inflated; recycled rows reuse its tag.
		if (convertView == null)
		{
		    convertView = inflater.inflate(R.layout.sonblistlayout, null);
			ViewHolder holder = new ViewHolder();
			holder.textView = convertView.findViewById(R.id.text1);
			holder.listImage= convertView.findViewById(R.id.listImage);
			
			convertView.setTag(holder);
		}
		// The holder is read from the tag on both paths, so a reused row gets its text and picture
		// overwritten and does not keep the previous song's.
		ViewHolder tempHolder= (ViewHolder) convertView.getTag();
		String fileName= SongsName.get(position);
		// Resource names keep underscores, so Mangal_bhawan shows as Mangal bhawan.
		fileName =fileName.replaceAll("_", " ");
		tempHolder.textView.setText(fileName);
		// Entry n-1 is listn, so row 0 gets list1 and row 13 gets list14.
		ArrayList<Integer> image =new ArrayList<Integer>();
		image.add(R.drawable.list1);
		image.add(R.drawable.list2);
		image.add(R.drawable.list3);
		image.add(R.drawable.list4);
		image.add(R.drawable.list5);
		image.add(R.drawable.list6);
		image.add(R.drawable.list7);
		image.add(R.drawable.list8);
		image.add(R.drawable.list9);
		image.add(R.drawable.list10);
		image.add(R.drawable.list11);
		image.add(R.drawable.list12);
		image.add(R.drawable.list13);
		image.add(R.drawable.list14);
		
		
		// Position indexes this fixed 14-entry list, so with 15 or more songs, position 14 throws
		// IndexOutOfBoundsException.
		tempHolder.listImage.setImageResource(image.get(position));
		return convertView;
	}

	/**
	 * Holds the row's text and image views so that getView looks them up once for each inflated
	 * row.
	 */
	class ViewHolder
    {
        TextView textView;
        ImageView listImage;
    }
	
	
}
