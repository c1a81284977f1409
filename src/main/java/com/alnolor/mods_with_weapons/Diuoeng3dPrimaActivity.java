/*
 * Shows one item's picture on a portrait screen and hands the same item on to the download screen.
 * The id arrives in the "Mvacrvrdtmumam" intent extra and picks the asset together with series
 * "1". A click on the next button forwards it unchanged under the same key.
 */
package com.alnolor.mods_with_weapons;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Diuoeng3dPrimaActivity extends AppCompatActivity {

	String imageId;
	String imageSeries = "1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diuoeng3dprima);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// With no extra, imageId is null, and string concatenation then writes "null" into the
		// asset path.
		imageId = getIntent().getStringExtra("Mvacrvrdtmumam");
		ImageView imageView = findViewById(R.id.imagViB1e1otzwBiga);
		// Series "1" plus the id from the main screen, as on the next screens.
		Bitmap bitmap = Gracdclr5TerzoActivity.loadImageFromAssets(this, "Ivxxgjyc/y2u4oe9grk"+imageSeries+imageId+".jpg");
		imageView.setImageBitmap(bitmap);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setAdjustViewBounds(true);

		Button nextButton = findViewById(R.id.naxtB1e1otzwstapbatan);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Diuoeng3dPrimaActivity.this, Gracdclr5TerzoActivity.class);
				// Gracdclr5TerzoActivity reads the same key, so the id must go out exactly as it
				// came in.
				intent.putExtra("Mvacrvrdtmumam", imageId);
				startActivity(intent);
			}
		});
	}
}
