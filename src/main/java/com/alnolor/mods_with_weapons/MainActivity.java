/*
 * Runs the launch screen of an ad-supported app: it starts the StartApp SDK, fetches a short
 * line-based settings response on a background thread, and passes the parsed values to the main
 * thread as a Handler message. The handler uses a region flag to decide whether to ask for ad
 * consent, then shows a splash ad and sets interstitial pacing. For one settings mode it also
 * shows a remote dialog that opens a link. A consent answer is saved in the SDK and flagged in
 * private preferences, so the dialog is shown automatically at most once, though the options menu
 * can reopen it. Five button pairs open the same detail activity with an index from 1 to 5.
 */
package com.alnolor.mods_with_weapons;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.AutoInterstitialPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {
    /**
     * The handler fills these on the main thread from the background message, and dialogRunnable
     * reads them later when it builds its dialog.
     */
    String dialogTitle,dialogMessage,linkUrl,secondaryUrl, countryCode;
    /**
     * Private preferences file whose boolean entry under the key below becomes true once any
     * consent answer has been recorded.
     */
    public static final String MYPREFS_GDPR_INFO = "gdeprr_myprefs";
    private static final String SHARED_MYPREFS_GDPR_DIALOGSHOWN = "gdeprr_dialagshown";
    /**
     * Assigned in onCreate only after the settings thread has started, which is why that thread
     * spins until this field is non-null before sending its message.
     */
    Handler handler;
    @Override
    public void onBackPressed() {
        // The SDK sees the back press first, and then the default handling closes the activity.
        StartAppAd.onBackPressed(MainActivity.this);
        super.onBackPressed();
    }
    private void sendConsent(boolean inConsent) {
        // Records the answer with the current time in milliseconds; the "pas" argument is passed
        // through unchanged.
        StartAppSDK.setUserConsent (this, "pas", System.currentTimeMillis(), inConsent);
        // commit writes synchronously, so a later check in setStartAppSdkAccordingToConsent
        // already sees the flag and does not ask again.
        getSharedPreferences(MYPREFS_GDPR_INFO,MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_GDPR_DIALOGSHOWN,true).commit ();
    }

    /**
     * callback is null when the menu opens the dialog; the startup flow passes the runnable that
     * shows ads.
     */
    private void showConsentDialog(final Runnable callback){
        final Dialog dialog = new Dialog(MainActivity.this,android.R.style.Theme_Light_NoTitleBar);
        View content = getLayoutInflater().inflate(R.layout.dialga_i0hs7hn2sgdeprr, null);
        final Button okButton = content.findViewById(R.id.okaB1e1otzwBatan);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendConsent(true);
                // The answer is stored before the callback runs, so the ad code that follows
                // already has the consent state.
                if( callback != null ) callback.run();
                dialog.dismiss();
            }
        });
        final Button cancelButton = content.findViewById(R.id.cancalvacrvrdtmuBatan);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendConsent(false);
                if( callback != null ) callback.run();
                dialog.dismiss();
            }
        });
        dialog.setContentView(content);
        // Back-button cancels record a refusal only when a callback exists. A menu-opened dialog
        // dismissed this way therefore leaves the earlier answer unchanged.
        dialog.setOnCancelListener( new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if( callback != null ){
                    sendConsent(false);
                    callback.run();
                }
            }
        });
        dialog.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.i0hs7hn2smeanna, menu);
        return true;
    }
    /**
     * A stored answer is checked before the region, so a user who already answered is never asked
     * again, wherever they are. Outside the region the callback runs at once with nothing
     * recorded.
     */
    private void setStartAppSdkAccordingToConsent(final boolean inConsentRegion, final Runnable inCallback){
        if(getSharedPreferences(MYPREFS_GDPR_INFO,MODE_PRIVATE).getBoolean(SHARED_MYPREFS_GDPR_DIALOGSHOWN,false)){
            inCallback.run();
            return;
        }
        if(!inConsentRegion){
            inCallback.run();
            return;
        } else {
            // The wrapper delays the callback until a button or cancel inside showConsentDialog
            // fires it.
            showConsentDialog(new Runnable() {
                @Override
                public void run() {
                    inCallback.run();
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK must be initialised before any other StartApp call. Disabling the automatic
        // splash here means a splash appears only from the handler, after consent is settled.
        StartAppSDK.init(MainActivity.this, getString(R.string.staratappavacrvrdtmuid), true);
        StartAppAd.disableSplash();
        final Runnable settingsRequest = new Runnable() {
            // These defaults are what gets sent if the request fails or returns no usable data:
            // mode 0, empty texts, and the region computed from the locale.
            String title="",message="",link="",region="",secondUrl="";
            int mode=0;
            @Override
            public void run(){
                String[] data;
                String appId,country;
                appId = MainActivity.this.getString(R.string.apapavacrvrdtmuid);
                // From API 24 the configuration holds a locale list and its first entry is used;
                // older versions have a single locale field.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    country=MainActivity.this.getResources().getConfiguration().getLocales().get(0).getCountry();
                } else country = MainActivity.this.getResources().getConfiguration().locale.getCountry();
                // The region string is the country prefixed with "1:" when it is in countryCodes
                // and "0:" otherwise, so IT gives "1:IT" and US gives "0:US".
                if(Arrays.asList(countryCodes).contains(country)){
                    region="1:"+country;
                } else region="0:"+country;

                try {
                    // The app id resource is sent as query parameter i, and only an HTTP 200 reply
                    // is parsed.
                    URL url = new URL(MainActivity.this.getString(R.string.miaifavacrvrdtmulanka)+"?i="+appId);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.connect();
                    if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                        try {
                            // The array has 14 slots but the loop fills at most the first 11.
                            // Lines the response does not provide stay as empty strings.
                            data = new String[]{"", "", "", "", "", "", "", "", "", "", "", "","",""};
                            String line;
                            InputStream stream = urlConnection.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                            // Reads up to 11 lines of the remote response
                            int i = 0;
                            while (((line = reader.readLine()) != null) & (i < 11)) {
                                data[i] = line;
                                i++;
                            }
                            mode=Integer.parseInt(data[0]);
                            if(mode!=0){
                                secondUrl=data[2];link=data[5];title=data[3];region=data[1];
                                message=data[4];
                            } else {
                                // Mode 0 takes only the server's region line and overrides the
                                // locale value, leaving the texts empty.
                                region=data[1];
                            }
                        } finally {
                            urlConnection.disconnect();
                        }
                    } else {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                }
                // Wait until the handler has been created on the main thread
                while(handler==null){};
                // Six values go out under fixed keys that handleMessage reads back by the same
                // names.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("B1e1otzwdtaxta" ,message);
                bundle.putString("B1e1otzwdlank", link);
                bundle.putString("B1e1otzwgdeprrkara",region);
                bundle.putString("B1e1otzwulanak", secondUrl);
                bundle.putInt("B1e1otzwonmadda", mode);
                bundle.putString("B1e1otzwdttatl",title);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        };
        // Only the presence of an active network is checked. Without one no request thread runs,
        // the handler never gets a message, and the only thing shown is the no-internet dialog.
        final ConnectivityManager connMgr = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            new Thread(settingsRequest).start();
        } else {
            noInternetDialogRunnable.run();
        }
        // A Handler created with no looper argument binds to the current thread's looper, so
        // handleMessage runs on the main thread and may show dialogs and ads.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                boolean inConsentRegion;
                final int mode=data.getInt("B1e1otzwonmadda");
                dialogTitle=data.getString("B1e1otzwdttatl");
                dialogMessage=data.getString("B1e1otzwdtaxta");
                linkUrl=data.getString("B1e1otzwdlank");
                secondaryUrl=data.getString("B1e1otzwulanak");
                countryCode=data.getString("B1e1otzwgdeprrkara");
                // Only the first character of the region string counts: "1:IT" means consent is
                // needed and anything else does not.
                if(countryCode.charAt(0)=='1'){
                    inConsentRegion=true;
                }else inConsentRegion=false;
                setStartAppSdkAccordingToConsent(inConsentRegion, new Runnable() {
                    @Override
                    public void run() {
                        // The splash ad and interstitial settings run inside the consent callback,
                        // so they follow any consent answer.
                        StartAppAd.showSplash(MainActivity.this,savedInstanceState,
                                new SplashConfig()
                                        .setTheme(SplashConfig.Theme.OCEAN)
                        );
                        // Automatic interstitials are disabled, and the preferences set a
                        // 61-second minimum gap between ads.
                        StartAppAd.disableAutoInterstitial();
                        StartAppAd.setAutoInterstitialPreferences(
                                new AutoInterstitialPreferences()
                                        .setSecondsBetweenAds(61)
                        );
                // Only mode 3 with a link starting with "mark" shows the remote dialog, posted 251
                // ms later on a new main-thread Handler.
                if(mode==3&linkUrl.startsWith("mark")){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogRunnable.run();
                        }
                    },251);
                }
                    }
                });
            }
        };
        // The layout is inflated after the handler is created. The handler only receives messages
        // once onCreate has returned, so the views exist when it runs.
        setContentView(R.layout.activity_main);
        MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Button b = findViewById(R.id.batanB1e1otzw1);
        ImageButton im = findViewById(R.id.imagB1e1otzwBatan1);
        TextView tv;
        tv=findViewById(R.id.txtviB1e1otzwMada1);
        // Each row's Button and ImageButton start Diuoeng3dPrimaActivity with the same string
        // extra, here "1".
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Diuoeng3dPrimaActivity.class);
                intent.putExtra("Mvacrvrdtmumam", "1");
                startActivity(intent);
            }
        });
        // The label is the shared string resource followed by the row number, such as " 1".
        tv.setText(MainActivity.this.getString(R.string.atatvacrvrdtmumada)+" 1");
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Diuoeng3dPrimaActivity.class);
                intent.putExtra("Mvacrvrdtmumam", "1");
                startActivity(intent);
            }
        });
        b = findViewById(R.id.batanB1e1otzw2);
        im = findViewById(R.id.imagB1e1otzwBatan2);
        tv=findViewById(R.id.txtviB1e1otzwMada2);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Diuoeng3dPrimaActivity.class);
                intent.putExtra("Mvacrvrdtmumam", "2");
                startActivity(intent);
            }
        });
        tv.setText(MainActivity.this.getString(R.string.atatvacrvrdtmumada)+" 2");
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Diuoeng3dPrimaActivity.class);
                intent.putExtra("Mvacrvrdtmumam", "2");
                startActivity(intent);
            }
        });
        b = findViewById(R.id.batanB1e1otzw3);
        im = findViewById(R.id.imagB1e1otzwBatan3);
        tv=findViewById(R.id.txtviB1e1otzwMada3);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Diuoeng3dPrimaActivity.class);
                intent.putExtra("Mvacrvrdtmumam", "3");
                startActivity(intent);
            }
        });
        tv.setText(MainActivity.this.getString(R.string.atatvacrvrdtmumada)+" 3");
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Diuoeng3dPrimaActivity.class);
                intent.putExtra("Mvacrvrdtmumam", "3");
                startActivity(intent);
            }
        });
        b = findViewById(R.id.batanB1e1otzw4);
        im = findViewById(R.id.imagB1e1otzwBatan4);
        tv=findViewById(R.id.txtviB1e1otzwMada4);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Diuoeng3dPrimaActivity.class);
                intent.putExtra("Mvacrvrdtmumam", "4");
                startActivity(intent);
            }
        });
        tv.setText(MainActivity.this.getString(R.string.atatvacrvrdtmumada)+" 4");
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Diuoeng3dPrimaActivity.class);
                intent.putExtra("Mvacrvrdtmumam", "4");
                startActivity(intent);
            }
        });
        b = findViewById(R.id.batanB1e1otzw5);
        im = findViewById(R.id.imagB1e1otzwBatan5);
        tv=findViewById(R.id.txtviB1e1otzwMada5);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Diuoeng3dPrimaActivity.class);
                intent.putExtra("Mvacrvrdtmumam", "5");
                startActivity(intent);
            }
        });
        tv.setText(MainActivity.this.getString(R.string.atatvacrvrdtmumada)+" 5");
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Diuoeng3dPrimaActivity.class);
                intent.putExtra("Mvacrvrdtmumam", "5");
                startActivity(intent);
            }
        });   }
    /**
     * Initialised when the activity is constructed, so it exists before onCreate schedules it. It
     * uses the title, message and link that the handler stored.
     */
    final Runnable dialogRunnable = new Runnable() {
        @Override public void run() {
            try {
                AlertDialog alertDialog;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alertDialog = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert).create();
                } else alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setTitle(dialogTitle);
                // The dialog cannot be dismissed with back; only OK closes it and tries to open
                // linkUrl. Any failure to build the dialog or start the view intent is ignored.
                alertDialog.setCancelable(false);
                alertDialog.setMessage(dialogMessage);
                alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri webpage = Uri.parse(linkUrl);
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        try {
                            startActivity(webIntent);
                        } catch (Exception e) {}
            }});
                alertDialog.show();
    }
    catch(Exception e){
    }
       } };
    /**
     * Shown when onCreate finds no active network. It cannot be cancelled, and OK finishes the
     * activity, so there is no retry path.
     */
    final Runnable noInternetDialogRunnable = new Runnable() {
        @Override public void run() {
            try{
                AlertDialog alertDialog;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    alertDialog = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert).create();
                } else alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                alertDialog.setCancelable(false);
                alertDialog.setMessage(getString(R.string.natinatB1e1otzwtaxta));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                    }});
                alertDialog.setTitle(getString(R.string.natinatB1e1otzwtatla));
                alertDialog.show();
            }
            catch(Exception e){
            }
    } };
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Uri webpage;
        Intent webIntent;
        // The first two items open links from string resources, ignoring a missing handler app;
        // the third reopens the consent dialog.
        switch (item.getItemId()) {
            case R.id.acatB1e1otzwabat:
                webpage = Uri.parse(getString(R.string.abatB1e1otzwlanka));
                webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                try {
                    startActivity(webIntent);
                } catch (Exception e) {}
                break;
            case R.id.acatB1e1otzwpravat:
                webpage = Uri.parse(getString(R.string.palicavacrvrdtmulanka));
                webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                try {
                    startActivity(webIntent);
                } catch (Exception e) {}
                break;
            case R.id.acatB1e1otzwadas:
                try
                {
                    // A null callback means a button press only records the new answer and
                    // dismisses the dialog, without triggering ads again.
                    showConsentDialog(null);
                }
                    catch(Exception g)
                    {
                    }
                break;
        }
        return true;
    }
    /**
     * Read by the settings thread to choose the region prefix; as an instance field it is set at
     * construction, before onCreate starts that thread.
     */
    String[] countryCodes = new String[] {"IT","LV","LT","MC","NO","DK","EE","FI","HR","CY","IE","AT","ME","YT","RE","MF","BG","PL","NC","TF","AI","CZ","BE","FR","DE","GR","BM","AX","PM","GL","BL","SI","ES","SE","GB","GI","HU","PN","SX","AW","CW","SM","VA","JE","GG","GF","GP","TC","IS","LI","EU","AD","MQ","WF","PF","IO","VG","KY","FK","MS","LU","MT","NL","PT","RO","SK","SH","GS"};
}
