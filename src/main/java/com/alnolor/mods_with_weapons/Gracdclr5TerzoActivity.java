/*
 * Shows one picture from the app's assets, chosen by the id in the launching Intent, and runs a
 * timed progress count after the download button is pressed. The count runs on a background thread
 * and posts each step through a main-thread Handler. At 100 it reveals the next button, which
 * resets the screen and opens IvxxgjycQuartoActivity with the same id. The options menu opens a
 * consent dialog that reports the choice to the StartApp SDK and stores a preference flag, or
 * opens one of two links from string resources.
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
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Gracdclr5TerzoActivity extends AppCompatActivity {

	public static final String MYPREFS_GDPR_INFO = "gdeprr_myprefs";
	private static final String SHARED_MYPREFS_GDPR_DIALOGSHOWN = "gdeprr_dialagshown";

	/**
	 * Passes the choice and the current time to the StartApp SDK, then stores true under the flag
	 * key whatever the choice was; commit writes synchronously, so the flag is saved before the
	 * dialog is dismissed.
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
	 * Both buttons run the optional callback first, then record consent (true for OK, false for
	 * close) and dismiss; cancelling records false only when a callback is given, so the menu's
	 * call with null records nothing on cancel.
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

	private Button nextButton;
	private ProgressBar progressBar;
	private int progressStatus = 0;
	/**
	 * Created on the main thread while the activity is constructed, so runnables posted to it run
	 * on the UI thread, where views may be touched.
	 */
	private Handler handler = new Handler();
	String imageId;
	String imageSeries = "3";
	private Button downloadButton;
	private TextView progressText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_y2u4oe9grkterzo);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		nextButton = findViewById(R.id.naxtB1e1otzwstapbatan);
		progressBar = findViewById(R.id.pragravacrvrdtmuBara);
		imageId = getIntent().getStringExtra("Mvacrvrdtmumam");
		ImageView imageView = findViewById(R.id.imagViB1e1otzwBiga);
		// With imageId "7" the path is Ivxxgjyc/y2u4oe9grk37.jpg; a missing extra puts "null" in
		// the name, the open fails, and the null bitmap leaves the view empty.
		Bitmap bitmap = loadImageFromAssets(this, "Ivxxgjyc/y2u4oe9grk"+imageSeries+imageId+".jpg");
		imageView.setImageBitmap(bitmap);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setAdjustViewBounds(true);



		downloadButton = findViewById(R.id.dwnB1e1otzwbatan);


		progressText = findViewById(R.id.taxtB1e1otzwPragra);



		nextButton.setVisibility(View.INVISIBLE);


		// Simulated progress: counts up to 100 with random delays, then shows the next button
		Runnable task = new Runnable() {
			@Override
			public void run() {

				SystemClock.sleep(698);

				// Runs off the UI thread, so sleeping doesn't freeze the screen; nextInt(145)
				// yields 0 to 144, giving 4 to 148 ms per step, roughly 8 seconds for 100 steps
				// plus the first pause.
				while (progressStatus < 100) {
					Random random = new Random();
					progressStatus++;
					SystemClock.sleep(4+random.nextInt(150-5));
					handler.post(new Runnable() {
						@Override
						public void run() {

							// progressStatus is read when this runs, not when it was posted, so
							// the shown number may skip values the worker has already passed.
							progressBar.setProgress(progressStatus);
							progressText.setText(String.valueOf(progressStatus) + getString(R.string.aktavavacrvrdtmustarn1));
						}
					});
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Resetting here lets a later press of download count from zero again.
						progressStatus = 0;
						nextButton.setVisibility(View.VISIBLE);
						progressText.setText(getString(R.string.aktavavacrvrdtmustarn2));

					}
				});
			}
		};

		downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled so a second thread can't start while one is counting; only the next
				// button enables it again.
				downloadButton.setEnabled(false);
				nextButton.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				new Thread(task).start();
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Restores the starting state before leaving, so returning to this screen
						// shows download ready and no old progress.
						downloadButton.setEnabled(true);
						progressText.setText("");
						nextButton.setVisibility(View.INVISIBLE);
						progressBar.setVisibility(View.INVISIBLE);
						progressStatus = 0;
						Intent intent = new Intent(Gracdclr5TerzoActivity.this, IvxxgjycQuartoActivity.class);
						intent.putExtra("Mvacrvrdtmumam", imageId);
						startActivity(intent);
					}
				});


	}
		/**
		 * Returns null when the asset can't be opened (the exception is only printed) or can't be
		 * decoded.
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
		// Every item, matched or not, returns true; link failures such as no app for ACTION_VIEW
		// are ignored.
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
