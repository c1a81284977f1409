/*
 * Shows the picture for the id passed in the launching Intent, loaded from assets with series "4"
 * in the file name, and offers the same options menu as the previous screen. The menu opens a
 * consent dialog that reports the choice to the StartApp SDK and sets a shared-preference flag, or
 * opens one of two links from string resources. Back presses are first handed to the StartApp ad
 * SDK.
 */
package com.alnolor.mods_with_weapons;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;

public class IvxxgjycQuartoActivity extends AppCompatActivity {

	public static final String MYPREFS_GDPR_INFO = "gdeprr_myprefs";
	private static final String SHARED_MYPREFS_GDPR_DIALOGSHOWN = "gdeprr_dialagshown";
	/**
	 * Writes the same preference file and key as Gracdclr5TerzoActivity, so consent given on
	 * either screen sets one shared flag; the stored value is true for both choices.
	 */
	private void sendUserConsent(boolean isConsent)
	{
		StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), isConsent);
		SharedPreferences settings = getSharedPreferences(MYPREFS_GDPR_INFO, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SHARED_MYPREFS_GDPR_DIALOGSHOWN, true);
		editor.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.i0hs7hn2smeanna, menu);

		return true;
	}

	/**
	 * OK records true and close records false, each after the optional callback; cancel records
	 * nothing unless a callback was passed, and the menu passes null.
	 */
	private void showConsentDialog(final Runnable callback) {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
		View view = getLayoutInflater().inflate(R.layout.dialga_i0hs7hn2sgdeprr, null);
		dialog.setContentView(view);

		Button okButton = view.findViewById(R.id.okaB1e1otzwBatan);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) callback.run();
				sendUserConsent(true);
				dialog.dismiss();
			}
		});


		Button closeButton = view.findViewById(R.id.cancalvacrvrdtmuBatan);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) callback.run();
				sendUserConsent(false);
				dialog.dismiss();
			}
		});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (callback != null) {
					callback.run();
					sendUserConsent(false);
				}
			}
		});


		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// Called before super so the SDK can act on the press before the default handling finishes
		// this activity.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}
	String imageId;
	String imageSeries = "4";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mvg4kii0iquarto);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		imageId = getIntent().getStringExtra("Mvacrvrdtmumam");
		ImageView imageView = findViewById(R.id.imagViB1e1otzwBiga);
		// imageId "7" gives Ivxxgjyc/y2u4oe9grk47.jpg; a failed load yields null and an empty
		// image view.
		Bitmap bitmap = loadImageFromAssets(this, "Ivxxgjyc/y2u4oe9grk"+imageSeries+imageId+".jpg");
		imageView.setImageBitmap(bitmap);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setAdjustViewBounds(true);
	}
	/**
	 * Returns null if the asset can't be opened (the exception is printed) or decoded.
	 */
	public static Bitmap loadImageFromAssets(Context context, String imagePath) {
		AssetManager assets = context.getResources().getAssets();
		Bitmap bitmap = null;
		try {
			InputStream inputStream = assets.open(imagePath);

			bitmap = BitmapFactory.decodeStream(inputStream);

			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Reports every item as handled; a link that no app can open for ACTION_VIEW is ignored.
		switch (item.getItemId())
		{
			case R.id.acatB1e1otzwadas:{

				try {
					showConsentDialog(null);
				} catch (Exception e) {

				}
				break;
			}
			case R.id.acatB1e1otzwabat:
			{
				String url = getString(R.string.abatB1e1otzwlanka);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try {
					startActivity(i);
				} catch (Exception e) {

				}
			}
			break;
			case R.id.acatB1e1otzwpravat:{
				String url = getString(R.string.palicavacrvrdtmulanka);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try {
					startActivity(i);
				} catch (Exception e) {

				}
			}
			break;
		}
		return true;
	}


}
