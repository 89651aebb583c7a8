/*
 * Grid adapter that shows one drawable resource per cell, taking the ids from the array passed in.
 * getView inflates a cell layout the first time and keeps its ImageView in a ViewHolder stored as
 * the view's tag, then reads that holder back when the grid recycles the cell. Each bind sets the
 * image directly and also starts a LoadImageTask, which sets the same resource again on the main
 * thread once its empty background step returns.
 */
package app.photoframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.d.apps.studio.happybirthday.photoframe.R;

@SuppressLint({"UseCompatLoadingForDrawables","ViewHolder"})
public final class ImageGridAdapter extends BaseAdapter
{
	// Overwritten on every getView call, so it only points at the holder of the cell most recently
	// bound.
	public ViewHolder holder;
	public LayoutInflater inflater = null;
	public final Integer[] images; // drawable resource ids shown in the grid

	public ImageGridAdapter(Context context, Integer[] images)
	{
		this.images = images;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
        return images.length;
    }

    public Object getItem(int position) {
        return images[position];
    }

    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
    
    @NonNull
    @SuppressLint("ViewHolder")
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A fresh cell is inflated and tagged with its holder, so later recycles can skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.happybirthday_activity_view_grid, null);
            holder.imageView = convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Started before the direct set below; its onPostExecute repeats the same set on the main
        // thread.
        new LoadImageTask(holder.imageView, images[position]).execute();

        Log.i("ok...",""+images[position]);
        holder.imageView.setImageResource(images[position]);
        return convertView;
    }
        
    
 // holds the image view of a grid cell
    public final class ViewHolder
    {
    	public ImageView imageView;
    }

    // sets the image resource again after an empty background step
    public final class LoadImageTask extends AsyncTask< Object, Void, String>
    {
        public final ImageView imageView;
        public final int resId;

        public LoadImageTask(ImageView imageView, int resId)
        {
            this.imageView = imageView;
            this.resId = resId;
        }
        @Override
        public final String doInBackground(Object... params)
        {
            // No background work is done; returning null goes straight to onPostExecute.
            return null;
        }
        @Override
        public final void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // Setting the resource on the ImageView
            imageView.setImageResource(resId);
        }
    }
}
