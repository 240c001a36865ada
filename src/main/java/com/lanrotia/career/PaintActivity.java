/*
 * Hosts the coloring screen: a PaintView showing the picture, a slide-out menu, a tool bar and the
 * dialogs around them. onCreate wires the buttons and computes screen-derived values kept in
 * static fields, which other classes read: instance, analytics, decodeOptions and the outline
 * scale factors. Results from other screens come back through onActivityResult, keyed by request
 * code, and lead to a color selection, an image load, a share message or a pending result for
 * PaintView. Across a configuration change, onRetainNonConfigurationInstance packs the paint
 * state, the view's layers and the menu selection, and onCreate unpacks them and restarts any load
 * that was in progress.
 */
package com.lanrotia.career;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.extra.tools.EventReporter;
import com.extra.vector.VectorImage;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.speech.reader.NameReader;

public class PaintActivity extends BaseActivity implements LifecycleListener {

	public static int screenWidth;
	
	public static int screenHeight;

	public static PaintActivity instance;
	
	NameReader nameReader;
	
	static EventReporter analytics;

	PaintView paintView;
	
	static boolean active = true;
	
	static int viewWidth=0;
	static int viewHeight=0;
	static float outlineWidth=0f;
	static float outlineHeight=0f;
	static float scaleX=0f;
	static float scaleY=0f;
	static boolean menuOpen=false;
	static int pendingAction=0;
	
	public static BitmapFactory.Options decodeOptions;
	
	PaintState state = new PaintState();

	ProgressBar progressBar;

	public MenuController menuController;

	ImageSaver exporter;

	public View toolsTable ;
	View menuTable;
	

	com.google.a.a.a.p tracker;

	boolean debugMode = false;

	ProgressDialog savingDialog;
	
	boolean saveDone;
	
	/**
	 * Request codes used by the onActivityResult switch, which also handles the literal codes 1
	 * and 2.
	 */
	private static final int FB_SHARE_REQUEST=3 ;
	static final int START_NEW_REQUEST=0 ;
	static final int RQS_DLG_SAVING=1 ;
	
	/** 
	 * Stored from onActivityResult.
	 */
	public int resultCode = 0;
	
	private AudioManager audioManager;
	
	private InterstitialAd interstitialAd;
	
	/** Sample size that keeps the decoded image at least as small as the requested size in one dimension */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			inSampleSize = Math.round((float) height / reqHeight);
			int widthRatio = Math.round((float) width / reqWidth);
			if (inSampleSize >= widthRatio) {
				inSampleSize = widthRatio;
			}
		}
		return inSampleSize;
	}
	
	/**
	 * A new ad is always requested after the check, so each call leaves the next one a fresh ad,
	 * whether or not this one was shown.
	 */
	public void showInterstitial() {
	    if (interstitialAd.isLoaded()) {
	        interstitialAd.show();
	    }
	    loadInterstitial();
	}

    /** Load an interstitial ad */
    public void loadInterstitial() {
        // Replaces the field, dropping any earlier ad object.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdSettings.interstitialUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

	public void showExitDialog() {
		// The cancel-labelled button is the positive one and quitting is the negative one; the
		// dialog body is a RandomCareerButton view rather than a message.
		new AlertDialog.Builder(this)
		.setView(new RandomCareerButton(instance))
		.setPositiveButton(R.string.cancel, new DismissDialogListener(this))
		.setNeutralButton("Rate", new ConfirmDialogListener(this))
		.setNegativeButton(R.string.quitGame, new ExitDialogListener(this)).show();
		
	}

	@Override
	public void postLoadMessage() {
		Handler handler = new TextUpdateHandler(this);
		handler.sendEmptyMessage(0);
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Called when we're returning from the "new image" screen, or standard
	 * activity result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The result code itself is the picked color, set by PickColorActivity through setResult.
		// Because RESULT_CANCELED is 0, a color whose int value is 0 is dropped here as a cancel.
		case 1:
			if (resultCode == RESULT_CANCELED) {
				return;
			}
		
			this.resultCode = resultCode;
			
			menuController.select(resultCode);
		
			break;
		case START_NEW_REQUEST:
			if (resultCode != RESULT_CANCELED) {
				showInterstitial();
				
				// The result code is passed on as the load request, and the name label and reader
				// follow StartNewActivity.selectedIndex.
				new ImageLoadTask(this, resultCode);
				TextView nameText=(TextView)this.findViewById(R.id.txtEng);

				CareerNames careerNames=new CareerNames();
				nameText.setText(careerNames.names[StartNewActivity.selectedIndex]);
				nameReader=new NameReader(this, StartNewActivity.selectedIndex);
			}
			break;
		// Any code other than RESULT_OK, including a cancel, shows the failure title.
		case FB_SHARE_REQUEST:
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			if(resultCode == RESULT_OK)
			{
			alertDialog.setTitle("Share success");
			alertDialog.show();
			}
			else
			{
			alertDialog.setTitle("Share fail");
			alertDialog.show();
			}
			break;
		case 2:
			// Only codes other than RESULT_OK are forwarded, for PaintView to act on later.
			if (resultCode != RESULT_OK) {
				PaintView.setPendingResult(resultCode);
			}
			break;
		
		}

		
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With debugMode false this block is skipped. When it is on, a leaked closeable or SQLite
		// object stops the process through penaltyDeath.
		if (debugMode) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
					.penaltyLog().penaltyDeath().build());
		}

		setContentView(R.layout.paint);

		paintView = (PaintView) findViewById(R.id.paint_view);

		paintView.setLifecycleListener(this);

		progressBar = (ProgressBar) findViewById(R.id.paint_progress);
		progressBar.setMax(100);

		menuController = new MenuController(this);

		// set up buttons
		{
			ZebraImageButton btn = (ZebraImageButton) findViewById(R.id.showMenu);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
					
						// The open or closed state is the static menuOpen flag, not the view's
						// current visibility.
						if(menuOpen==false){
							menuTable.setVisibility(View.VISIBLE);
							menuOpen=true;
						}
						else{
							menuTable.setVisibility(View.INVISIBLE);
							menuOpen=false;
						}

						} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			btn.icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_menu, PaintActivity.decodeOptions);
			menuTable = findViewById(R.id.menuTable);					
		}
		
		{
			ZebraImageButton btn = (ZebraImageButton) findViewById(R.id.pick_color_button);
			btn.setOnClickListener(new PickColorClickListener(this));
			btn.icon = BitmapFactory.decodeResource(getResources(), R.drawable.palette, PaintActivity.decodeOptions);
		}
		
	
		
		{
			ZebraImageButton btn = (ZebraImageButton) findViewById(R.id.pick_new_bg);
			btn.icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_new, PaintActivity.decodeOptions);
			btn.setOnClickListener(new NewActivityClickListener(this));
		}

		// first check for state retained from rotation
		Object state = getLastNonConfigurationInstance();

		// A null value means a fresh start with no retained state, so the paint view stays hidden
		// until an image loads.
		if (state == null) {
			paintView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.GONE);
		}
		else {
			SavedState savedState = (SavedState) state;

			// These three pieces are the ones onRetainNonConfigurationInstance packed, and they
			// are restored in the same pairing.
			this.state = savedState.paintState;
			paintView.setState(savedState.viewState);
			menuController.select(savedState.menuState);

			paintView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);

			// A load interrupted by the configuration change is started again with the same
			// request.
			if (this.state.loadInProgress) {
				new ImageLoadTask(this, this.state.loadRequest);
			}

		}

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;
		// Raises this window's brightness to its maximum while it shows.
		WindowManager.LayoutParams brightness = getWindow().getAttributes();
		brightness.screenBrightness = 1f;
		getWindow().setAttributes(brightness);
		toolsTable = findViewById(R.id.tableTools);
		toolsTable.setVisibility(View.INVISIBLE);

		menuTable.setVisibility(View.INVISIBLE);
		
		instance=this;
		Button btnSave=(Button)findViewById(R.id.btnSave);
		Button btnShare=(Button)findViewById(R.id.btnShare);
		Button btnExit=(Button)findViewById(R.id.btnExit);
		Button btnRate=(Button)findViewById(R.id.btnRate);
		Button btnMoreGame=(Button)findViewById(R.id.btnMoreGame);
		Button btnEngSound=(Button)findViewById(R.id.btnEngSound);
		btnSave.setOnClickListener(new SaveClickListener(instance));
		btnRate.setOnClickListener(new RateClickListener(instance));
		btnShare.setOnClickListener(new ShareClickListener(instance));
		btnExit.setOnClickListener(new ExitClickListener(instance));
		btnMoreGame.setOnClickListener(new MoreSmallClickListener(instance));
		btnEngSound.setOnClickListener(new ReadNameClickListener(instance));

		// get dimensions
		{
			// The vector outline's bounds set the base drawing size. Worked example: a 400×300
			// outline on a 1280×720 screen gives scaleX 3.2 and scaleY 2.4.
			RectF bounds = VectorImage
					.fromResource(this.getResources(), R.drawable.outline001).getBounds();

			outlineWidth = bounds.width();
			outlineHeight = bounds.height();
		}


		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	  
		viewHeight=metrics.heightPixels;
		viewWidth=metrics.widthPixels;
		scaleX=viewWidth/outlineWidth;
	    scaleY=viewHeight/outlineHeight;
	    
		// Two-pass decode: with inJustDecodeBounds set, decodeResource only fills outWidth and
		// outHeight, then the sample size is computed from the screen size. Clearing the flag
		// makes later decodes that pass these options return real, downsampled bitmaps.
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.outline001, decodeOptions);
		decodeOptions.inSampleSize = calculateInSampleSize(decodeOptions,screenWidth, screenHeight);
		decodeOptions.inJustDecodeBounds = false;
		
		 tracker=com.google.a.a.a.p.a((Context) this);
		 analytics=new EventReporter(instance);

		new Assets().execute("");
		loadInterstitial();

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Create the saving progress dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case RQS_DLG_SAVING:
			// The dialog cannot be cancelled by the user. If saving has not finished, a
			// DismissHandler message is sent at once.
			savingDialog = new ProgressDialog(this);
			savingDialog.setCancelable(false);
			savingDialog.setIcon(android.R.drawable.ic_dialog_info);
			savingDialog.setTitle(R.string.dialog_saving);
			savingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			savingDialog.setMax(100);

			if (!saveDone) {
				new DismissHandler(this).sendEmptyMessage(0);
			}

			return savingDialog;
		}

		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.paint_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases the bitmaps of the most recently constructed PaintView, which is held in a
		// static field, unless onRetainNonConfigurationInstance handed them to the next instance.
		if (!isChangingConfigurations()) {
			PaintView.instance.releaseBitmaps();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not close the activity directly; it shows an ad and the exit dialog and
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showInterstitial();
			showExitDialog();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume keys are consumed here and always adjust the music stream, showing the system
			// volume UI.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,	AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,	AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		}

		// Other keys are reported as unhandled without calling the superclass.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.open_new:
			try {
				
				// The result of this implicit intent comes back in onActivityResult under
				// START_NEW_REQUEST.
				startActivityForResult(new Intent("com.lanrotia.career.paint.START_NEW"), START_NEW_REQUEST);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return true;
		case R.id.save:
			try {
				exporter = new ImageSaver(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		case R.id.googlePlus:
			try {
				int i = 0;
				exporter = new ImageSaver(this);
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("image/png");
				
				//delay while image build
				while (exporter.getFile() == null) {
					Thread.sleep(1);
					i++;
					if (i > 200) {
						break;
					}
				}
				
				sendIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(exporter.getFile().getAbsoluteFile()));
				startActivity(Intent.createChooser(sendIntent, "Share"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		default:
			return false;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			
			TextView nameText=(TextView)this.findViewById(R.id.txtEng);
			CareerNames careerNames=new CareerNames();
			// Refreshes the label and the name reader on every resume from the shared
			// StartNewActivity.selectedIndex. An out-of-range index or a missing view is caught
			// and printed, and the old label stays.
			nameText.setText(careerNames.names[StartNewActivity.selectedIndex]);
			nameReader=new NameReader(instance, StartNewActivity.selectedIndex);
		}
		catch (Exception e) {
			e.printStackTrace();}

	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		SavedState saved = new SavedState();
		saved.paintState = state;
		// The view state is the PaintView's own layers object, handed over so the new instance can
		// reuse its bitmaps, which is why onDestroy skips releasing them during a configuration
		// change.
		saved.viewState = paintView.getState();
		saved.menuState = menuController.getSelection();
		return saved;
	}

	@Override
	public void onStart() {
		super.onStart();

		com.google.a.a.a.p.a((Context) this).a(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		com.google.a.a.a.p.a((Context) this).b(this);
	}
}
