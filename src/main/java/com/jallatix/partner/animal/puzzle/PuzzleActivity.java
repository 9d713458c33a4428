/*
 * Runs the jigsaw screen. onCreate builds a share caption with a link, sets a full-screen window,
 * paints the ApplicationBitmap image as background, wires the browse, level and start buttons to
 * onClick, and calls initControls. Starting a game resets steps and seconds, marks the PuzzleView
 * as playing, starts one PuzzleTimerRunnable per activity and posts INIT_MESSAGE to mHandler. The
 * options menu shares or saves mBitmap, and viewPics previews the whole picture in a dialog.
 */
package com.jallatix.partner.animal.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.jallatix.partner.animal.ApplicationBitmap;
import com.jallatix.partner.animal.R;
import com.jallatix.partner.animal.main.AdsHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Jigsaw puzzle activity.
 */
public class PuzzleActivity extends Activity implements
		View.OnClickListener, View.OnTouchListener, ViewSwitcher.ViewFactory {
	/**
	 * This is static, and each initControls reassigns it to the current activity's puzzle view.
	 */
	public static PuzzleView mJigsawView;

	Bitmap mBitmap;

	int dmWidth;

	int dmHeight;

	public static DisplayMetrics dm;

	public static Vibrator vibrator;

	private Spinner levelSp;

	private ImageView startBtn;

	private ImageView viewPics;

	private ImageView levelPic;

	public static int m_IsPlay = 0;

	static final int INIT_MESSAGE = 1;

	static final int TIME_MESSAGE = 2;

	boolean isGaming = false;

	/**
	 * This is static, so it outlives any single activity. The first game start only sets it. Every
	 * later start, including one in a new activity instance, takes the else branch and hands the
	 * bitmap to the view at once.
	 */
	private static boolean isPlay = false;

	/**
	 * These ids are written onto the three buttons in onCreate so that onClick's switch can tell
	 * the buttons apart.
	 */
	private static final int PLAY_ID = 1193049;

	private static final int VIEW_ID = 19089040;

	private static final int LEVEL_ID = 19089041;

	private TextView text;

	public static int m_touchPlay = 0;

	// whether the timer thread has been started.
	boolean isFirstThread = false;

    // jigsaw level.
    int level;

    public static boolean isSuccess = false;

    private MainImpl iMain;

	ApplicationBitmap applicationBitmap;

	View rootView;

	/**
	 * Elapsed game seconds; reset to 0 whenever a game starts and formatted for timeTV by
	 * timeParser.
	 */
	int second = 0;

	// / 消息处理器.
	Handler mHandler = new PuzzleMessageHandler(this);

    TextView stepNumTV;

    TextView timeTV;

	/**
	 * 初始化控件.
	 */
	private void initControls() {
		// This depends on onCreate having already set the content view and applicationBitmap,
		// since it looks up views and reads the bitmap.
		iMain = new MainImpl();

		levelSp = (Spinner) findViewById(R.id.game_level);
		levelSp.setAdapter(iMain.getLevelAdapter(this));
		levelSp.setOnItemSelectedListener(new LevelSelectedListener(this));

        mJigsawView = (PuzzleView) findViewById(R.id.puzzle_view);
        // 读取图片
        mBitmap = applicationBitmap.getmBitmap();

        stepNumTV = (TextView) findViewById(R.id.tv_setp_count);
        stepNumTV.setText(String.valueOf(mJigsawView.getStep()));

        timeTV = (TextView) findViewById(R.id.tv_time_count);
        timeTV.setText(timeParser(second));
        if (!isPlay) {
            isPlay = true;
        } else {
            mJigsawView.setBitamp(mBitmap);
        }
        isGaming = true;

        second = 0;
        mJigsawView.setStep(0);

        mJigsawView.setGameing(isGaming);
        // start run time thread,then can change the time.
        if (!isFirstThread) {
            // isFirstThread belongs to the instance, so only one timer thread starts per activity,
            // however many games begin.
            isFirstThread = true;
            new Thread(new PuzzleTimerRunnable(this)).start();
        }
        Message msg = new Message();
        msg.what = INIT_MESSAGE;
        mHandler.sendMessage(msg);

        // The bitmap is always set last, even when the else branch above already set it.
        mJigsawView.setBitamp(mBitmap);

	}

	/**
	 * Convert the run time from int to text.
	 */
	final String timeParser(int time) {
		// Minutes are not padded, and seconds below 10 get a leading zero. For example, 125 gives
		// 2:05, 600 gives 10:00 and 9 gives 0:09.
		StringBuffer buf = new StringBuffer();
		buf.append(time / 60);
		buf.append(":");
		int sec = time % 60;
		if (sec >= 10) {
			buf.append(sec);
		} else {
			buf.append("0" + sec);
		}
		return buf.toString();
	}

	/**
	 * Set picture level.
	 */
	public void levelOptions() {
		String[] items = { getString(R.string.easy_level),
				getString(R.string.normal_level),
				getString(R.string.hard_level),
				getString(R.string.ultrahard_level) };
		// Index 0, the easy level, is preselected, and LevelChoiceListener receives the chosen
		// index.
		new AlertDialog.Builder(this).setTitle(
				getString(R.string.level_title)).setIcon(
				android.R.drawable.ic_dialog_info).setSingleChoiceItems(items,
				0, new LevelChoiceListener(this)).show();
	}

	/**
	 * Create ImageView.
	 */
	@Override
	public View makeView() {
		// Supplies views to a ViewSwitcher: wrap-content size with FIT_CENTER, so the image keeps
		// its aspect ratio.
		ImageView img = new ImageView(this);
		img.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return img;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case LEVEL_ID:
			// When the puzzle view is hidden, this resets and starts a game like initControls
			// does, but posts no INIT_MESSAGE and sets no bitmap. The level chooser opens in
			// either case.
			if (!mJigsawView.isShown()) {
				if (!isPlay) {
					isPlay = true;
				}
				isGaming = true;

				second = 0;
				mJigsawView.setStep(0);

				mJigsawView.setGameing(isGaming);
				// start run time thread,then can change the time.
				if (!isFirstThread) {
					isFirstThread = true;
					new Thread(new PuzzleTimerRunnable(this)).start();
				}

			}
			levelOptions();
			break;

		case PLAY_ID:

			m_IsPlay = 1;
			// A fresh copy from ApplicationBitmap is scaled to the puzzle view's current size so
			// the pieces fill the view. From then on, mBitmap holds this scaled copy for sharing
			// and saving.
			mBitmap = applicationBitmap.getmBitmap();
			mBitmap = Bitmap.createScaledBitmap(mBitmap, mJigsawView.getWidth(), mJigsawView.getHeight(), true);

			if (!isPlay) {
				isPlay = true;
			} else {
				mJigsawView.setBitamp(mBitmap);
			}
			isGaming = true;

			second = 0;
			mJigsawView.setStep(0);

			mJigsawView.setGameing(isGaming);
			// start run time thread,then can change the time.
			if (!isFirstThread) {

				isFirstThread = true;
				new Thread(new PuzzleTimerRunnable(this)).start();
			}
			Message msg = new Message();
			msg.what = INIT_MESSAGE;
			mHandler.sendMessage(msg);
			mJigsawView.setVisibility(View.VISIBLE);
			mJigsawView.setBitamp(mBitmap);

			break;
		case VIEW_ID:
			viewPics();

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		text = new TextView(this);
		// The caption joins the app name with a fixed phrase. The link span and the italic span
		// both cover character 22 to the end, and the result is sent as the share intent's text.
		SpannableString ss = new SpannableString(getResources().getString(
				R.string.appName)
				+ "-" + "More Talking App for android.");
		ss.setSpan(
				new URLSpan(
						"https://play.google.com/store/apps/details?id=com.example.apps.dog1.all"),
				22, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ss.setSpan(new StyleSpan(Typeface.ITALIC), 22, ss.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		text.setText(ss);
		// make it clickable
		text.setMovementMethod(LinkMovementMethod.getInstance());

		dm = getApplicationContext().getResources().getDisplayMetrics();
		dmWidth = dm.widthPixels;
		dmHeight = dm.heightPixels;

		// requestWindowFeature must come before setContentView; Android throws if a feature is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.puzzle);

		AdsHelper.createAdWhirl(this);

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// The application object is cast here, so the app's Application class must be
		// ApplicationBitmap. Its bitmap is used as the background, the puzzle image and the
		// preview.
		applicationBitmap = (ApplicationBitmap) getApplicationContext();
		// 设置拼图底图
		rootView = findViewById(R.id.rootView);

		rootView.setBackgroundDrawable(new BitmapDrawable(getResources(), applicationBitmap
				.getmBitmap()));
		viewPics = (ImageView) findViewById(R.id.game_img_browse);
		// Each button's layout id is replaced by one of the constants that onClick switches on.
		viewPics.setId(VIEW_ID);
		viewPics.setOnClickListener(this);

		levelPic = (ImageView) findViewById(R.id.game_img_level);
		levelPic.setId(LEVEL_ID);
		levelPic.setOnClickListener(this);

		startBtn = (ImageView) findViewById(R.id.game_img_start);
		startBtn.setId(PLAY_ID);
		startBtn.setOnClickListener(this);

		initControls();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.puzzle_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.puzzle_menu_share: {
			/* Get the insert picture path */
			String path = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, null,
					null);
			// insertImage above stores mBitmap in the MediaStore and returns its content URI as a
			// string, which becomes the attached stream, or null when the store refuses it.
			if (path == null) {
				Toast.makeText(this, "Could not share the picture", Toast.LENGTH_LONG).show();
				break;
			}
			Uri imageUri = Uri.parse(path);

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
					R.string.appName)
					+ "  Picture");
			intent.putExtra(Intent.EXTRA_TEXT, text.getText());
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, imageUri);
			startActivity(Intent.createChooser(intent, getTitle()));

			break;
		}
		case R.id.puzzle_menu_save_photo:

			/* 保存图片 */
			String appNameMenber = getResources().getString(R.string.appName);
			// The file name is the app name plus a random number from 0 to 199, so a repeated
			// number reuses an earlier name.
			File file = new File("mnt/sdcard/" + appNameMenber
					+ new Random().nextInt(200) + ".jpg");
			try {

				file.createNewFile();
			} catch (IOException e) {
			}
			FileOutputStream fout = null;
			try {
				fout = new FileOutputStream(file);
			} catch (FileNotFoundException e) {

				e.printStackTrace();
				Toast.makeText(this, "Could not save the photo", Toast.LENGTH_LONG).show();
				break;
			}

			// PNG is lossless, so the quality argument 100 does not change the output.
			boolean saved = mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
			try {

				fout.flush();
			} catch (IOException e) {
				saved = false;
				e.printStackTrace();
			}
			try {
				fout.close();
			} catch (IOException e) {
				saved = false;

				e.printStackTrace();
			}
			Uri uri = Uri.parse("file:///" + file.toString());
			// The broadcast asks the media scanner to index the new file so gallery apps can list
			// it.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

			Toast.makeText(this,

			saved ? "Already saved to the photo album" : "Could not save the photo",

			Toast.LENGTH_LONG).show();

			break;

		}
		// Handled items also reach the superclass call and return its result, not true.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every touch unconsumed, so other handlers still receive it.
		return false;
	}


	public void viewPics() {
		LayoutInflater factory = getLayoutInflater();// 提示框
		final View view = factory.inflate(R.layout.dialog_puzzle,
				(ViewGroup) findViewById(R.id.rellay));
		ImageView iv = (ImageView) view.findViewById(R.id.puzzle_image_view);

		// The back key does not close this dialog. A touch outside it does, and so does tapping
		// the picture through PictureViewCloseListener.
		Dialog builder = new Dialog(this, R.style.dialog);

		builder.setCancelable(false);// 点按返回键不消失
		builder.setContentView(view);
		builder.show();

		// The preview shows the unscaled bitmap from ApplicationBitmap, not mBitmap.
		iv.setBackgroundDrawable(new BitmapDrawable(getResources(),
				applicationBitmap.getmBitmap()));

		iv.setOnClickListener(new PictureViewCloseListener(this, builder));
		builder.setCanceledOnTouchOutside(true);
	}
}
