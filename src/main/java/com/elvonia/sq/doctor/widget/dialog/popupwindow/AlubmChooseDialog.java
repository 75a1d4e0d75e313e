/*
 * Shows the device's photo albums in a popup list and hands the album the user picks to a
 * caller-supplied callback. Nothing loads until init() is called, which puts errorView in loading
 * mode and starts an album query through AlbumUtils. When the query reports back, the albums are
 * stored in data, and the list adapter is created on the first delivery and only refreshed
 * afterwards. A row tap passes the matching AlbumModel to dialogItemClick and closes the popup,
 * and every dismiss also cancels the album query.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.AlbumModel;
import com.elvonia.sq.doctor.bean.PhotoModel;
import com.elvonia.sq.doctor.callback.GalleryListener;
import com.elvonia.sq.doctor.utils.AlbumUtils;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlubmChooseDialog extends AbstractPopupWindow implements AdapterView.OnItemClickListener{

	private ListView listView;
	private BaseFragmentActivity baseFragmentActivity;
	private OnAlubmDialogItemClick dialogItemClick;
	private CommonListViewAdapter<AlbumModel,AlbumViewHolder> adapter;
	private ImageLoader imageLoader;
	private ErrorView errorView;
	private ImageLoaderUtils imageLoaderUtils;
	private AlbumUtils albumUtils;
	
	/**
	 * Backing list for the adapter; once set, later results are copied into this same object so
	 * the list passed to the adapter at creation stays the one refreshed.
	 */
	private List<AlbumModel> data;
	
	public AlubmChooseDialog(BaseFragmentActivity context) {
		super(context);
		baseFragmentActivity = context;
		View root = LayoutInflater.from(context).inflate(R.layout.dialog_alubm_choose, null);
		listView = (ListView) root.findViewById(R.id.dialog_alubm_choose_img_listView);
		errorView = (ErrorView) root.findViewById(R.id.dialog_alubm_choose_errorview);
		listView.setOnItemClickListener(this);
		setContentView(root);
		imageLoader = ImageLoader.getInstance();
		imageLoaderUtils = ImageLoaderUtils.getInstance();
		albumUtils = new AlbumUtils(context);
	}
	
	/**
	 * Each call installs a new gallery listener and starts the query again; until results arrive
	 * the error view stays in loading mode.
	 */
	public void init(){
		errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
		albumUtils.setGalleryListener(new GalleryListener() {
			
			@Override
			public void onPhotoLoaded(List<PhotoModel> data) {
			}
			
			@Override
			public void onAlbumLoaded(List<AlbumModel> data) {
				if(AlubmChooseDialog.this.data!=null&&data!=null){
					// Identity check: if the same list came back, clear() would empty it before
					// addAll() could copy anything, so the copy is skipped.
					if(AlubmChooseDialog.this.data!=data){
						AlubmChooseDialog.this.data.clear();
						AlubmChooseDialog.this.data.addAll(data);
					}
				}else{
					// Reached when either list is null, so a null result replaces the stored
					// reference with null.
					AlubmChooseDialog.this.data = data;
				}
				errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
				setAdapter();
			}
		});
		albumUtils.getAlbums();
	}

	/**
	 * The first call builds the adapter and attaches it to the list view; later calls only notify
	 * it that data's contents changed.
	 */
	private void setAdapter() {
		if(adapter!=null){
			adapter.notifyDataSetChanged();;
		}else{
			adapter = new CommonListViewAdapter<AlbumModel, AlbumViewHolder>(baseFragmentActivity, R.layout.layout_ablum_dialog_item, data) {
				
				@Override
				public AlbumViewHolder initView(View root) {
					AlbumViewHolder albumViewHolder = new AlbumViewHolder();
					albumViewHolder.img = (ImageView) root.findViewById(R.id.layout_ablum_dialog_img);
					albumViewHolder.name = (TextView) root.findViewById(R.id.layout_ablum_dialog_name);
					return albumViewHolder;
				}
				
				@Override
				public void initData(int position, AlbumViewHolder holder, AlbumModel data) {
					//需要将相应的数据加给item 
					imageLoader.displayImage(new StringBuffer("file://").append(data.getRecent()).toString(), holder.img, imageLoaderUtils.getGalleryAvatarDisplatOption());
					// Label is name plus count in parentheses, e.g. name "Camera" with count 12
					// shows "Camera(12)".
					holder.name.setText(new StringBuffer().append(data.getName()).append("(").append(data.getCount()).append(")"));
				}
			};
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int pos, long id) {
		// With no callback set or no albums loaded yet, a tap only closes the popup.
		if(dialogItemClick!=null&&data!=null){
			dialogItemClick.onClick(data.get(pos));
			dismiss();
		}else{
			dismiss();
		}
	}
	
	private class AlbumViewHolder{
		ImageView img;
		private TextView name;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Closing the popup while albums are still loading stops the pending query.
		albumUtils.cancleQueryAlbums();
	}

	public void setOnAlubmDialogItemClick(OnAlubmDialogItemClick dialogItemClick) {
		this.dialogItemClick = dialogItemClick;
	}

	public static interface OnAlubmDialogItemClick{
		void onClick(AlbumModel data);
	}
}
