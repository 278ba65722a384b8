/*
 * Shows the saved images of the app folder on external storage in a swipeable pager, one fragment
 * per image, with an "n/total" counter and back, share and delete buttons. The launching intent
 * supplies the start position, an array of image paths and a size. onCreate lists the folder into
 * the static listFile, which sets the page count, while each page loads its image from the static
 * filepath array by index, so the two arrays must stay in the same order and length. Deleting
 * removes the file from disk and from the media index, then drops that index from both arrays and
 * rebuilds the pages.
 */
package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syneno.valentineday.valentinedayphotoframe.NativeExpressUtils.DeleteNativeDialogUtils;
import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.utils.ConnectionDetector;
import com.syneno.valentineday.valentinedayphotoframe.utils.Constant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener,
		DeleteNativeDialogUtils.OnDeleteNativeDialogClick {
	ImageView btnBackFG, btnShareFG, btnDeleteFG;
	ViewPager viewPager;
	TextView txtCount;
	/**
	 * Static, so the inner adapter and the pages share it; its length is both the page count and
	 * the total shown in the counter.
	 */
	static File[] listFile;
	/**
	 * Paths handed in by the intent; page i loads filepath[i], so entry i must name the same image
	 * as listFile[i].
	 */
	static String[] filepath;
	int pagerSize;
    /**
     * Static, so the value survives across instances until the next intent overwrites it.
     */
    private static int pagerPosition = 0;
	ViewPagerAdapter pagerAdapter;
	File file;
	String[] FilePathStrings, FileNameStrings;

	ConnectionDetector cd;
	private Toast toast;
	DeleteNativeDialogUtils deleteNativeDialogUtils;
	String STATE_PAGE_NO = "pageno";
	int mCurrentPage ;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creationview);
		init();
		cd = new ConnectionDetector(CreationViewActivity.this);
		deleteNativeDialogUtils = new DeleteNativeDialogUtils(CreationViewActivity.this);
		Intent iget = getIntent();
		if (iget != null) {
			// getExtras() is used without a null check, so the intent must carry extras, and
			// "position" must be a valid index into the folder listing below.
			pagerPosition = iget.getExtras().getInt("position");
			filepath = iget.getStringArrayExtra("filepath");
			pagerSize = iget.getIntExtra("size", 0);

		}

		// Builds the folder path under external storage and creates the folder when it is absent;
		// any exception in this block is printed and onCreate goes on to build the pager.
		try {
			if (!(Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED))) {
				Toast.makeText(CreationViewActivity.this, "No SDCARD Found!",
					Toast.LENGTH_LONG).show();
			} else {
				file = new File(
					Environment.getExternalStorageDirectory()
							+ File.separator + Constant.appFolderName);
			}
			boolean success = true;
			if (!file.exists()) {
				success = file.mkdirs();
			}

			// The folder is listed only when it exists or was just created; for example, a start
			// position of 3 needs at least 4 files in the folder.
			if (success && file.isDirectory()) {
				listFile = file.listFiles();
				FilePathStrings = new String[listFile.length];
				FileNameStrings = new String[listFile.length];
				file = listFile[pagerPosition].getAbsoluteFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try{
			pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
			viewPager.setAdapter(pagerAdapter);

			viewPager.setCurrentItem(pagerPosition);
			setViewPagerIndex();
		}catch (Exception e){
			e.printStackTrace();
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// On each swipe, calls Utils.showInterstitialIfNeed and refreshes the counter only
			// while files remain.
			public void onPageSelected(int position) {
				Utils.showInterstitialIfNeed(CreationViewActivity.this);
				try{
					if(listFile.length > 0){
						setViewPagerIndex();
					}

				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}


	private void init() {
		viewPager = findViewById(R.id.viewpager);
		txtCount = findViewById(R.id.lbl_count);
		btnBackFG = findViewById(R.id.img_backfullgallery);
		btnShareFG = findViewById(R.id.btn_sharefullgallery);
		btnDeleteFG = findViewById(R.id.btn_deletefullgallery);
		btnBackFG.setOnClickListener(this);
		btnShareFG.setOnClickListener(this);
		btnDeleteFG.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Stores the visible page under "pageno"; onRestoreInstanceState reads it back into
		// mCurrentPage, with 0 as the default.
		if (viewPager != null) {
			savedInstanceState.putInt(STATE_PAGE_NO, viewPager.getCurrentItem());
		}
		super.onSaveInstanceState(savedInstanceState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mCurrentPage = savedInstanceState.getInt(STATE_PAGE_NO, 0);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_backfullgallery:
			Utils.ShowInterestialCompalsary(CreationViewActivity.this);
			finish();
			break;
		case R.id.btn_sharefullgallery:
			shareImage();
			break;
		case R.id.btn_deletefullgallery:
			// When the "delete_image_alert" preference is true the image is deleted at once;
			// otherwise the dialog is shown and deletion waits for onDeleteOkNativeDialogClick.
			boolean checkDeletePrf = CreationActivity.getBooleanPref(getApplicationContext(), "delete_image_alert", false);
			if(checkDeletePrf){
				deleteImage();
			} else {
				deleteNativeDialogUtils.setDeleteNativeDialog();
			}
			break;
		default:
			break;
		}
	}

	private void shareImage() {
		try {
			File fileShare = listFile[viewPager.getCurrentItem()]
					.getAbsoluteFile();
			if (fileShare.exists()) {

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_TEXT, Constant.strShareText);
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file://" + fileShare));
				try {
					startActivity(Intent.createChooser(share, "Share photo"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(
						getApplicationContext(),
						getString(R.string.error_img_not_found),
						Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the media index row whose DATA column equals the file's canonical path. If no row
	 * matched and the absolute path differs from the canonical one, the delete is retried with the
	 * absolute path, so a row stored under either form is removed. IO and security exceptions are
	 * printed, not thrown.
	 */
	public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
		try {
			String canonicalPath = file.getCanonicalPath();
			final Uri uri = MediaStore.Files.getContentUri("external");
			final int result = contentResolver.delete(uri,
					MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
			if (result == 0) {
				final String absolutePath = file.getAbsolutePath();
				if (!absolutePath.equals(canonicalPath)) {
					contentResolver.delete(uri,
							MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
				}
			}
		} catch (IOException | SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The disk delete must succeed before the media row and the page are removed, so a failed
	 * delete leaves both arrays as they were and only shows the not-found toast.
	 */
	private void deleteImage() {
		try {
			File fileDelete = listFile[viewPager.getCurrentItem()]
                    .getAbsoluteFile();
			if (fileDelete.exists() && fileDelete.delete()) {
				deleteFileFromMediaStore(this.getContentResolver(), fileDelete);

				int pageIndex = viewPager.getCurrentItem();
				pagerAdapter.removeView(pageIndex);

				// Cancelling the previous toast keeps quick repeated deletes from queueing several
				// messages.
				if (toast != null) {
					toast.cancel();
				}
				toast = Toast.makeText(getApplicationContext(),
						"Delete photo successfully", Toast.LENGTH_SHORT);
				toast.show();
				// With pages left, the counter is refreshed; once the last image is gone, the
				// activity finishes instead.
				if (pagerAdapter.getCount() != 0) {
					setViewPagerIndex();
				} else {
					finish();
				}
			} else {
				Toast.makeText(
						getApplicationContext(),
						getString(R.string.error_img_not_found),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the label from the pager's current item and listFile's length; for example, item 0 of
	 * 4 files gives "1/4".
	 */
	private void setViewPagerIndex() {
		int intPageCount = viewPager.getCurrentItem() + 1;
		String strPagerIndex = intPageCount + "/" + listFile.length;
		txtCount.setText(strPagerIndex);
	}
	/**
	 * Callback from the delete dialog: a checked box stores "delete_image_alert" as true so that
	 * later deletes skip the dialog, then the current image is deleted.
	 */
	@Override
	public void onDeleteOkNativeDialogClick(CheckBox checkBox) {
        try{
			if (checkBox.isChecked()) {
				CreationActivity.setBooleanPref(getApplicationContext(), "delete_image_alert", true);
			}
			deleteImage();

		}catch (Exception e){
			e.printStackTrace();
		}
	}
    /**
     * The page count comes from listFile and the page content from filepath, both read from the
     * static fields each time they are needed.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return listFile.length;
		}

		@Override
		public Fragment getItem(int position) {
			return Fragment_comman.newInstance(position, filepath);
		}

		/**
		 * Returning POSITION_NONE makes notifyDataSetChanged recreate every page, so after a
		 * removal each page reloads from the shifted filepath indices.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Rebuilds both static arrays without the given index, copying entry i of each in the same
		 * pass so they stay aligned; for example, removing 1 from [a,b,c] leaves [a,c].
		 */
		public void removeView(int position) {
			try{
				List<File> fileList = new ArrayList<File>();
				List<String> pathList = new ArrayList<String>();
				for (int i = 0; i < listFile.length; i++) {
					if (position != i) {
						fileList.add(listFile[i]);
						pathList.add(filepath[i]);
					}
				}
				listFile = fileList.toArray(new File[fileList.size()]);
				filepath = pathList.toArray(new String[pathList.size()]);
				notifyDataSetChanged();
			} catch (Exception exception){
             exception.printStackTrace();
			}
		}
	}


    /**
     * One pager page: loads filepath[page] into imgRow through Glide.
     */
    public static class Fragment_comman extends Fragment {
		public static final String ARG_PAGE = "ARG_PAGE";
		public static final String FILE_PATH = "FILE_PATH";

		private int mPage;
		String[] filepath;
		ImageView imgPreview;


		/**
		 * Passes the whole path array plus this page's index as arguments, so the fragment can be
		 * recreated from its Bundle.
		 */
		public static Fragment_comman newInstance(int page, String[] _filepath) {
			Bundle args = new Bundle();
			args.putInt(ARG_PAGE, page);
			args.putStringArray(FILE_PATH, _filepath);
			Fragment_comman fragment = new Fragment_comman();
			fragment.setArguments(args);

			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
			mPage = getArguments().getInt(ARG_PAGE);
			filepath = getArguments().getStringArray(FILE_PATH);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			View rootView = inflater.inflate(
				R.layout.creationview_fragment, container, false);
			ImageView imgRow = rootView.findViewById(R.id.imgRow);
			 imgPreview = rootView.findViewById(R.id.imgPreview);
			try {
				if (filepath != null) {

					Glide.with(getActivity()).load(filepath[mPage])
							.crossFade()
							.listener(new RequestListener<String, GlideDrawable>() {

								// Once imgRow's image is ready, clears imgPreview's bitmap;
								// returning false here and in onException leaves Glide to update
								// the target as usual.
								@Override
								public boolean onResourceReady(GlideDrawable resource, String model,
															   Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
									imgPreview.setImageBitmap(null);
									return false;
								}

								@Override
								public boolean onException(Exception e, String model,
														   Target<GlideDrawable> target, boolean isFirstResource) {
									return false;
								}
							}).into(imgRow);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return rootView;
		}
	}

	/**
	 * Runs the default back handling first, then Utils.ShowInterestialCompalsary, then finish.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Utils.ShowInterestialCompalsary(CreationViewActivity.this);
		finish();
	}
}
