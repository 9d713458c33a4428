/*
 * Drives the main pet screen. The constructor loads the background and button textures into one
 * atlas, registers the sound effects, and builds a frame-by-frame FileAnimation for each pet
 * action from numbered image files. It then lays out the button sprites by screen scale and hands
 * everything to a SurfaceRenderer before playing the prologue. Touches are routed in onTouchDown
 * to a photo capture that opens PopActivity with the current frame's path, to a body region or
 * action button that restarts a single animation, or to buttons that open other activities or the
 * rating dialog. mStatus and mHash link those paths: each started animation records its State, and
 * the photo path turns that State into a file pattern.
 */
package com.jallatix.partner.animal.main;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.jallatix.partner.animal.CandroidSurfaceView;
import com.jallatix.partner.animal.background.Background;
import com.jallatix.partner.animal.background.FixedBackground;
import com.jallatix.partner.animal.background.MultibleBackground;
import com.jallatix.partner.animal.game.GameActivity;
import com.jallatix.partner.animal.renderable.FileAnimation;
import com.jallatix.partner.animal.renderable.Sprite;
import com.jallatix.partner.animal.renderer.SurfaceRenderer;
import com.jallatix.partner.animal.sound.SFXManager;
import com.jallatix.partner.animal.texture.Texture;
import com.jallatix.partner.animal.texture.TextureAtlas;
import com.jallatix.partner.animal.texture.TextureManager;

import java.util.HashMap;

/*
 * 主要Surface，animal逻辑控制部分
 */
public class MySurfaceView extends CandroidSurfaceView {
	
	/**
	 * Created in loadSound and copied into each sound-carrying animation by loadAnimation, so it
	 * must exist before that method runs.
	 */
	private SFXManager sfx;
	/**
	 * Assigned only in surfaceCreated, so it is null until the surface exists; onTouchDown and
	 * surfaceDestroyed call it without a null check.
	 */
	public GameBackGroundThread gThread;
	/**
	 * Raw map from a State key to a frame path pattern with one %03d slot, filled by initMap and
	 * read only by the photo button to rebuild the file name of the frame on show.
	 */
	public HashMap mHash = new HashMap();
	/**
	 * Starts true and is set to false by the constructor right after the prologue starts;
	 * onTouchDown uses it to pick which of its two branches handles a touch.
	 */
	public boolean isFirstComing = true;
	/**
	 * Maps a touch point to a body region number through touchLocale; onTouchDown acts on the
	 * values 1 to 7.
	 */
	private PointingStick ps;
	private Texture blueBackground;
	/**
	 * The single fixed layer, wrapped alone in allinone, is the renderer's whole background.
	 */
	FixedBackground bluescreen;
	MultibleBackground allinone;
	private SurfaceRenderer spriteRenderer;
	/**
	 * Shown by the tip button.
	 */
	private RateDialog rDialog;
	/**
	 * Last path built by the photo button, passed to PopActivity under the "bmpValue" extra.
	 */
	private String fileName;
	/* animation 动画变量声明 */
	FileAnimation petAni_action1,petAni_action2,petAni_action3,petAni_action4,
			petAni_action5,petAni_idle1,petAni_idle2,petAni_idle3,petAni_prologue;
	FileAnimation petAni_bearhead,petAni_leftbear,petAni_rightbear,petAni_lionhead,
			petAni_leftlion,petAni_rightlion,petAni_tleftbear,petAni_trightbear,
			petAni_tleftlion,petAni_trightlion,petAni_laugh;
	/**
	 * Public, and unlike the touch and action animations they get no sfx and are marked with
	 * setRepeat in loadAnimation.
	 */
	public FileAnimation petAni_listen,petAni_speak;
	/**
	 * State key of the animation last started, or PROLOGUE after the game button; the photo button
	 * uses it to pick the mHash pattern.
	 */
	public int mStatus;
	private Texture btnAction1,btnAction2,btnAction3,btnAction4,btnAction5,btnActiontip,
			btnGame,btnPhoto,btnMore;// 动作按钮
	private Sprite btnAction1_spt,btnAction2_spt,btnAction3_spt,btnAction4_spt,
			btnAction5_spt,btnActionTip_spt,btnGame_spt,btnPhoto_spt,btnMore_spt;// 动作按钮sprite
	/**
	 * Screen size used both to size every animation to the full screen and to place buttons from
	 * the right and bottom edges.
	 */
	public DisplayMetrics dismetric;
	/**
	 * The constructor's context cast to MainActivity; used to start activities and to stop
	 * recording.
	 */
	MainActivity mcontext;

	/*
	 * 各动画的图片张数
	 */
	int IMG_ACTION1 = 146;
	/**
	 * Each IMG_ count is both the array length and the loop bound in loadAnimation, and frames are
	 * numbered from 0, so 146 here means action1_000.jpg up to action1_145.jpg must exist.
	 */
	Texture[] petTexture_action1 = new Texture[IMG_ACTION1];

	int IMG_ACTION2 = 61;
	Texture[] petTexture_action2 = new Texture[IMG_ACTION2];

	int IMG_ACTION3 = 86;
	Texture[] petTexture_action3 = new Texture[IMG_ACTION3];
	
	int IMG_ACTION4 = 121;
	Texture[] petTexture_action4 = new Texture[IMG_ACTION4];
	
	int IMG_ACTION5 = 97;
	Texture[] petTexture_action5 = new Texture[IMG_ACTION5];
	
	int IMG_IDLE1 = 39;
	Texture[] petTexture_idle1 = new Texture[IMG_IDLE1];
	
	int IMG_IDLE2 = 49;
	Texture[] petTexture_idle2 = new Texture[IMG_IDLE2];
	
	int IMG_IDLE3 = 20;
	Texture[] petTexture_idle3 = new Texture[IMG_IDLE3];
	
	int IMG_PROLOGUE = 49;
	Texture[] petTexture_prologue = new Texture[IMG_PROLOGUE];
	
	int IMG_LEFTLION = 25;
	Texture[] petTexture_leftlion = new Texture[IMG_LEFTLION];
	
	int IMG_RIGHTLION = 25;
	Texture[] petTexture_rightlion =  new Texture[IMG_RIGHTLION];
	
	int IMG_LEFTBEAR = 25;
	Texture[] petTexture_leftbear = new Texture[IMG_LEFTBEAR];
	
	int IMG_RIGHTBEAR = 25;
	Texture[] petTexture_rightbear = new Texture[IMG_RIGHTBEAR];
	
	int IMG_TRUNLLION = 25;
	Texture[] petTexture_tleftlion = new Texture[IMG_TRUNLLION];
	
	int IMG_TRUNRLION = 25;
	Texture[] petTexture_trightlion = new Texture[IMG_TRUNRLION];	
	
	int IMG_TRUNLBEAR = 25;
	Texture[] petTexture_tleftbear = new Texture[IMG_TRUNLBEAR];
	
	int IMG_TRUNRBEAR = 25;
	Texture[] petTexture_trightbear = new Texture[IMG_TRUNRBEAR];	

	int IMG_BEARHEAD = 25;
	Texture[] petTexture_bearhead = new Texture[IMG_BEARHEAD];
	
	int IMG_LIONHEAD = 25;
	Texture[] petTexture_lionhead = new Texture[IMG_LIONHEAD];
	
	int IMG_LAUGH = 25;
	Texture[] petTexture_laugh = new Texture[IMG_LAUGH];
	
	int IMG_LISTEN = 1;
	/**
	 * A single still frame, loaded from a fixed name without the %03d pattern.
	 */
	Texture[] petTexture_listen = new Texture[IMG_LISTEN];
	
	int IMG_SPEAK = 13;
	Texture[] petTexture_speak = new Texture[IMG_SPEAK];

	/**
	 * Builds the whole scene in a fixed order; the context must be a MainActivity or the cast
	 * throws ClassCastException.
	 */
	public MySurfaceView(Context context, DisplayMetrics dismetric) {
		super(context, dismetric);
		mcontext = (MainActivity) context;
		this.dismetric=dismetric;
		spriteRenderer = new SurfaceRenderer();
		// bkg 背景
		TextureAtlas atlas = new TextureAtlas();
		// Background and button textures share one atlas, loaded once by TextureManager.load;
		// animation frames are not added to it and go straight to FileAnimation.
		blueBackground = new Texture("drawable/bg.jpg");
		atlas.addTexture(blueBackground);
		// 添加Button
		btnAction1 = new Texture("drawable/btn_act1_normal.png");
		atlas.addTexture(btnAction1);
		btnAction2 = new Texture("drawable/btn_act2_normal.png");
		atlas.addTexture(btnAction2);
		btnAction3 = new Texture("drawable/btn_act3_normal.png");
		atlas.addTexture(btnAction3);
		btnAction4 = new Texture("drawable/btn_act4_normal.png");
		atlas.addTexture(btnAction4);
		btnAction5 = new Texture("drawable/btn_act5_normal.png");
		atlas.addTexture(btnAction5);
		btnActiontip = new Texture("drawable/btn_tip_normal.png");
		atlas.addTexture(btnActiontip);
		btnGame = new Texture("drawable/game.png");
		atlas.addTexture(btnGame);
		btnPhoto = new Texture("drawable/camera.png");
		atlas.addTexture(btnPhoto);
		btnMore = new Texture("drawable/more.png");
		atlas.addTexture(btnMore);
		TextureManager.load(context, atlas);
		// Must come before loadAnimation, which copies sfx into the animations; in the reverse
		// order each would be given null.
		loadSound();
		// Animation 按钮状态的动画
		loadAnimation();
		// 固定位图
		bluescreen = new FixedBackground(blueBackground,this.dismetric);
		// Built from the same metrics as the buttons, so regions and buttons share one screen
		// size.
		ps = new PointingStick(this.dismetric);
		allinone = new MultibleBackground(new Background[] {bluescreen });
		/* 实例化评价对话框 */
		rDialog = new RateDialog(mcontext);
		/* 添加所有动画动作 */
		spriteRenderer.addRenderable(petAni_action1);
		spriteRenderer.addRenderable(petAni_action2);
		spriteRenderer.addRenderable(petAni_action3);
		spriteRenderer.addRenderable(petAni_action4);
		spriteRenderer.addRenderable(petAni_action5);
		spriteRenderer.addRenderable(petAni_idle1);
		spriteRenderer.addRenderable(petAni_idle2);
		spriteRenderer.addRenderable(petAni_idle3);
		spriteRenderer.addRenderable(petAni_prologue);
		spriteRenderer.addRenderable(petAni_laugh);
		spriteRenderer.addRenderable(petAni_listen);
		spriteRenderer.addRenderable(petAni_speak);
		spriteRenderer.addRenderable(petAni_bearhead);
		spriteRenderer.addRenderable(petAni_leftbear);
		spriteRenderer.addRenderable(petAni_rightbear);
		spriteRenderer.addRenderable(petAni_trightbear);
		spriteRenderer.addRenderable(petAni_tleftbear);
		spriteRenderer.addRenderable(petAni_lionhead);
		spriteRenderer.addRenderable(petAni_leftlion);
		spriteRenderer.addRenderable(petAni_rightlion);
		spriteRenderer.addRenderable(petAni_trightlion);
		spriteRenderer.addRenderable(petAni_tleftlion);
		// 添加动作按钮
		addButton();
		// 初始化图片名称
		initMap();
		// The background and every renderable are attached before setRendererAndStart hands the
		// renderer over.
		spriteRenderer.setBackground(allinone);
		setRendererAndStart(spriteRenderer);
		// 首次进入时播放开场动画
		if (isFirstComing) {
			// stopAnimation touches every animation and sfx, so it is only safe here after
			// loadSound and loadAnimation have both run. After it stops everything, only the
			// prologue plays, and mStatus PROLOGUE points the photo button at the prologue frames.
			this.stopAnimation();
			isFirstComing = false;
			petAni_prologue.start();
			mStatus = State.PROLOGUE;
		}
	}
	/* 添加动作按钮 */
	private void addButton() {
		// Three layouts chosen by bitmpScaleY: below 1, exactly 1, and above 1. Positions are
		// design offsets times the scale, measured from the left, right or bottom edge and cut to
		// int.
		if ((GameUtil.bitmpScaleY - 1) < 0) {
			// For example, heightPixels 480 and bitmpScaleY 0.75 put action 1 at y = 480 - 300 *
			// 0.75 = 255, and actions 2 and 3 at 318 and 382, a column of three at the lower left.
			btnAction1_spt = new Sprite(btnAction1,
					(int) (2 * GameUtil.bitmpScaleX),
					(int) (this.dismetric.heightPixels - 300 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction1_spt);
			btnAction2_spt = new Sprite(btnAction2,
					(int) (2 * GameUtil.bitmpScaleX),
					(int) (this.dismetric.heightPixels - 215 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction2_spt);
			btnAction3_spt = new Sprite(btnAction3,
					(int) (2 * GameUtil.bitmpScaleX),
					(int) (this.dismetric.heightPixels - 130 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction3_spt);
			// The right column sits 78 scaled units in from widthPixels, repeating the same three
			// rows for actions 4, 5 and the tip button.
			btnAction4_spt = new Sprite(btnAction4,
					(int) (this.dismetric.widthPixels - 78 * GameUtil.bitmpScaleX),
					(int) (this.dismetric.heightPixels - 300 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction4_spt);
			btnAction5_spt = new Sprite(btnAction5,
					(int) (this.dismetric.widthPixels - 78 * GameUtil.bitmpScaleX),
					(int) (this.dismetric.heightPixels - 215 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnAction5_spt);
			btnActionTip_spt = new Sprite(btnActiontip,
					(int) (this.dismetric.widthPixels - 78 * GameUtil.bitmpScaleX),
					(int) (this.dismetric.heightPixels - 130 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnActionTip_spt);	
			// More and game are stacked at the top right, and photo sits at the top left.
			btnMore_spt = new Sprite(btnMore,
					(int) (this.dismetric.widthPixels - 78 * GameUtil.bitmpScaleX),
					(int) (90 * GameUtil.bitmpScaleY));
			spriteRenderer.addRenderable(btnMore_spt);
			btnGame_spt=new Sprite(btnGame,
					(int) (this.dismetric.widthPixels - 78 * GameUtil.bitmpScaleX),
					(int) (5 * GameUtil.bitmpScaleY)) ;
			spriteRenderer.addRenderable(btnGame_spt);
			btnPhoto_spt=new Sprite(btnPhoto,
					(int) (2 * GameUtil.bitmpScaleX),
					(int) (5 * GameUtil.bitmpScaleY)) ;
			spriteRenderer.addRenderable(btnPhoto_spt);
		} else {
			// Only reached when bitmpScaleY is 1 or more, so this test passes just for exactly 1;
			// the scale then leaves the offsets unchanged, e.g. heightPixels 800 gives action rows
			// at 560, 630 and 700.
			if ((GameUtil.bitmpScaleY - 1) <= 0) {
				btnAction1_spt = new Sprite(btnAction1,
						(int) (10 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 240* GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnAction1_spt);
				btnAction2_spt = new Sprite(btnAction2,
						(int) (10 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 170 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnAction2_spt);
				btnAction3_spt = new Sprite(btnAction3,
						(int) (10 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 100 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnAction3_spt);
				btnAction4_spt = new Sprite(btnAction4,
						(int) (this.dismetric.widthPixels - 70 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 240 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnAction4_spt);
				btnAction5_spt = new Sprite(btnAction5,
						(int) (this.dismetric.widthPixels - 70 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 170 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnAction5_spt);
				btnActionTip_spt = new Sprite(btnActiontip,
						(int) (this.dismetric.widthPixels - 70 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 100 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnActionTip_spt);
				btnMore_spt = new Sprite(btnMore,
						(int) (this.dismetric.widthPixels - 70 * GameUtil.bitmpScaleX),
						(int) (80 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnMore_spt);
				btnGame_spt=new Sprite(btnGame,
						(int) (this.dismetric.widthPixels - 70 * GameUtil.bitmpScaleX),
						(int) (10 * GameUtil.bitmpScaleY)) ;
				spriteRenderer.addRenderable(btnGame_spt);
				btnPhoto_spt=new Sprite(btnPhoto,
						(int) (10 * GameUtil.bitmpScaleX),
						(int) (15 * GameUtil.bitmpScaleY)) ;
				spriteRenderer.addRenderable(btnPhoto_spt);
			} else {
				// Scale above 1 uses the same rows as the exact-1 case, but the right column is 55
				// scaled units from the edge, e.g. widthPixels 1080 and scale 1.5 give x = 1080 -
				// 82.5 = 997.5, cut to 997.
				btnAction1_spt = new Sprite(btnAction1,
						(int) (10 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 240 *GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnAction1_spt);
				btnAction2_spt = new Sprite(btnAction2,
						(int) (10 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 170 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnAction2_spt);
				btnAction3_spt = new Sprite(btnAction3,
						(int) (10 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 100*GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnAction3_spt);
				btnAction4_spt = new Sprite(btnAction4,
						(int) (this.dismetric.widthPixels - 55 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 240 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnAction4_spt);
				btnAction5_spt = new Sprite(btnAction5,
						(int) (this.dismetric.widthPixels - 55 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 170 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnAction5_spt);
				btnActionTip_spt = new Sprite(btnActiontip,
						(int) (this.dismetric.widthPixels - 55 * GameUtil.bitmpScaleX),
						(int) (this.dismetric.heightPixels - 100 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnActionTip_spt);
				btnMore_spt = new Sprite(btnMore,
						(int) (this.dismetric.widthPixels - 55 * GameUtil.bitmpScaleX),
						(int) (65 * GameUtil.bitmpScaleY));
				spriteRenderer.addRenderable(btnMore_spt);	
				btnGame_spt=new Sprite(btnGame,
						(int) (this.dismetric.widthPixels - 55 * GameUtil.bitmpScaleX),
						(int) (15 * GameUtil.bitmpScaleY)) ;
				spriteRenderer.addRenderable(btnGame_spt);
				btnPhoto_spt=new Sprite(btnPhoto,
						(int) (10 * GameUtil.bitmpScaleX),
						(int) (15 * GameUtil.bitmpScaleY)) ;
				spriteRenderer.addRenderable(btnPhoto_spt);
			}

		}
	}
	/*
	 * 初始化各个状态的图片名称
	 */
	private void initMap() {
		// Each pattern is the one loadAnimation uses for the same frames, so formatting it with a
		// frame index gives that frame's path; the one-frame listen image has no entry.
		this.mHash.put(State.SPEAK, "animation/speak/speak_%03d.jpg");
		this.mHash.put(State.PROLOGUE, "animation/prologue/prologue_%03d.jpg");
		this.mHash.put(State.TOUCH_BELLY, "animation/belly/touchbelly_%03d.jpg");
		this.mHash.put(State.ACTION1, "animation/action1/action1_%03d.jpg");
		this.mHash.put(State.ACTION2, "animation/action2/action2_%03d.jpg");
		this.mHash.put(State.ACTION3, "animation/action3/action3_%03d.jpg");
		this.mHash.put(State.ACTION4, "animation/action4/action4_%03d.jpg");
		this.mHash.put(State.ACTION5, "animation/action5/action5_%03d.jpg");

		this.mHash.put(State.IDLE1, "animation/idle1/idle1_%03d.jpg");
		this.mHash.put(State.IDLE2, "animation/idle2/idle2_%03d.jpg");
		this.mHash.put(State.IDLE3, "animation/idle3/idle3_%03d.jpg");

		this.mHash.put(State.TOUCH_BEARHEAD, "animation/bearhead/touchhead2_%03d.jpg");
		this.mHash.put(State.TOUCH_BEARLFEET, "animation/bearleftfeet/touchfeet4_%03d.jpg");
		this.mHash.put(State.TOUCH_BEARRFEET, "animation/bearrightfeet/touchfeet3_%03d.jpg");
		this.mHash.put(State.TURN_BEARLEFT, "animation/turnbearleft/turnleft2_%03d.jpg");
		this.mHash.put(State.TURN_BEARRIGHT, "animation/turnbearright/turnright2_%03d.jpg");

		this.mHash.put(State.TOUCH_LIONHEAD, "animation/lionhead/touchhead1_%03d.jpg");
		this.mHash.put(State.TOUCH_LIONLFEET, "animation/lionleftfeet/touchfeet2_%03d.jpg");
		this.mHash.put(State.TOUCH_LIONRFEET, "animation/lionrightfeet/touchfeet1_%03d.jpg");
		this.mHash.put(State.TURN_LIONLEFT, "animation/turnlionleft/turnleft1_%03d.jpg");
		this.mHash.put(State.TURN_LIONRIGHT, "animation/turnlionright/turnright1_%03d.jpg");
	}
	/* 加载所有动画 */
	private void loadAnimation() {
		// Every animation is built the same way. The texture array is filled with frames 0 to
		// count-1 and wrapped in a full-screen FileAnimation, which is stopped at once so nothing
		// plays until started. Sound-carrying ones also get the shared sfx and one soundlist
		// entry.
		for (int i = 0; i < IMG_ACTION1; i++) {
			petTexture_action1[i] = new Texture(String.format("animation/action1/action1_%03d.jpg", i));
		}
		petAni_action1 = new FileAnimation(mcontext, petTexture_action1,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_action1.stop();
		petAni_action1.sfx=sfx;
		// The value must match a name given to addSound in loadSound; the key string is "2" for
		// some animations and "1" for others and is kept as it stands.
		petAni_action1.soundlist.put("2", "ACTION1");
		for (int i = 0; i < IMG_ACTION2; i++) {
			petTexture_action2[i] = new Texture(String.format("animation/action2/action2_%03d.jpg", i));
		}
		petAni_action2 = new FileAnimation(mcontext, petTexture_action2,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_action2.stop();
		petAni_action2.sfx=sfx;
		petAni_action2.soundlist.put("2", "ACTION2");
		for (int i = 0; i < IMG_ACTION3; i++) {
			petTexture_action3[i] = new Texture(String.format("animation/action3/action3_%03d.jpg", i));
		}
		petAni_action3 = new FileAnimation(mcontext, petTexture_action3,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_action3.stop();
		petAni_action3.sfx=sfx;
		petAni_action3.soundlist.put("1", "ACTION3");
		for (int i = 0; i < IMG_ACTION4; i++) {
			petTexture_action4[i] = new Texture(String.format("animation/action4/action4_%03d.jpg", i));
		}
		petAni_action4 = new FileAnimation(mcontext, petTexture_action4,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_action4.stop();
		petAni_action4.sfx=sfx;
		petAni_action4.soundlist.put("2", "ACTION4");
		for (int i = 0; i < IMG_ACTION5; i++) {
			petTexture_action5[i] = new Texture(String.format("animation/action5/action5_%03d.jpg", i));
		}
		petAni_action5 = new FileAnimation(mcontext, petTexture_action5,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_action5.stop();
		petAni_action5.sfx=sfx;
		petAni_action5.soundlist.put("2", "ACTION5");
		
		// The three idle animations get no sfx and no soundlist entry, so stopAnimation only stops
		// their frames.
		for (int i = 0; i < IMG_IDLE1; i++) {
			petTexture_idle1[i] = new Texture(String.format("animation/idle1/idle1_%03d.jpg", i));
		}
		petAni_idle1 = new FileAnimation(mcontext, petTexture_idle1,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_idle1.stop();

		for (int i = 0; i < IMG_IDLE2; i++) {
			petTexture_idle2[i] = new Texture(String.format("animation/idle2/idle2_%03d.jpg", i));
		}
		petAni_idle2 = new FileAnimation(mcontext, petTexture_idle2,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_idle2.stop();

		for (int i = 0; i < IMG_IDLE3; i++) {
			petTexture_idle3[i] = new Texture(String.format("animation/idle3/idle3_%03d.jpg", i));
		}
		petAni_idle3 = new FileAnimation(mcontext, petTexture_idle3,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_idle3.stop();

		for (int i = 0; i < IMG_PROLOGUE; i++) {
			petTexture_prologue[i] = new Texture(String.format("animation/prologue/prologue_%03d.jpg", i));
		}
		petAni_prologue = new FileAnimation(mcontext, petTexture_prologue,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_prologue.stop();
		petAni_prologue.sfx=sfx;
		petAni_prologue.soundlist.put("2", "PROLOGUE");
		
		// Head, feet and turn frames follow files named touchhead, touchfeet, turnleft and
		// turnright with a digit, the same names initMap lists for the matching State keys.
		for (int i = 0; i < IMG_BEARHEAD; i++) {
			petTexture_bearhead[i] = new Texture(String.format("animation/bearhead/touchhead2_%03d.jpg",i));
		}
		petAni_bearhead = new FileAnimation(mcontext, petTexture_bearhead,
				dismetric.widthPixels, dismetric.heightPixels,70,this);
		petAni_bearhead.stop();
		petAni_bearhead.sfx=sfx;
		petAni_bearhead.soundlist.put("1", "HEADBEAR");
			
		// Left and right bear feet use separate frames but the same FEETBEAR sound; likewise
		// FEETLION serves both lion feet and TRUN all four turns.
		for (int i = 0; i < IMG_LEFTBEAR; i++) {
			petTexture_leftbear[i] = new Texture(String.format("animation/bearleftfeet/touchfeet4_%03d.jpg", i));
		}
		petAni_leftbear = new FileAnimation(mcontext, petTexture_leftbear,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_leftbear.stop();
		petAni_leftbear.sfx=sfx;
		petAni_leftbear.soundlist.put("1", "FEETBEAR");
		
		for (int i = 0; i < IMG_RIGHTBEAR; i++) {
			petTexture_rightbear[i] = new Texture(String.format("animation/bearrightfeet/touchfeet3_%03d.jpg", i));
		}
		petAni_rightbear = new FileAnimation(mcontext, petTexture_rightbear,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_rightbear.stop();
		petAni_rightbear.sfx=sfx;
		petAni_rightbear.soundlist.put("1", "FEETBEAR");
		
		for (int i = 0; i < IMG_TRUNLBEAR; i++) {
			petTexture_tleftbear[i] = new Texture(String.format("animation/turnbearleft/turnleft2_%03d.jpg", i));
		}
		petAni_tleftbear = new FileAnimation(mcontext, petTexture_tleftbear,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_tleftbear.stop();
		petAni_tleftbear.sfx=sfx;
		petAni_tleftbear.soundlist.put("1", "TRUN");
		
		for (int i = 0; i < IMG_TRUNRBEAR; i++) {
			petTexture_trightbear[i] = new Texture(String.format("animation/turnbearright/turnright2_%03d.jpg", i));
		}
		petAni_trightbear = new FileAnimation(mcontext, petTexture_trightbear,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_trightbear.stop();
		petAni_trightbear.sfx=sfx;
		petAni_trightbear.soundlist.put("1", "TRUN");
		
		for (int i = 0; i < IMG_LIONHEAD; i++) {
			petTexture_lionhead[i] = new Texture(String.format("animation/lionhead/touchhead1_%03d.jpg", i));
		}
		petAni_lionhead = new FileAnimation(mcontext, petTexture_lionhead,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_lionhead.stop();
		petAni_lionhead.sfx=sfx;
		petAni_lionhead.soundlist.put("1", "HEADLION");
		
		for (int i = 0; i < IMG_LEFTLION; i++) {
			petTexture_leftlion[i] = new Texture(String.format("animation/lionleftfeet/touchfeet2_%03d.jpg", i));
		}
		petAni_leftlion = new FileAnimation(mcontext, petTexture_leftlion,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_leftlion.stop();
		petAni_leftlion.sfx=sfx;
		petAni_leftlion.soundlist.put("1", "FEETLION");
		
		for (int i = 0; i < IMG_RIGHTLION; i++) {
			petTexture_rightlion[i] = new Texture(String.format("animation/lionrightfeet/touchfeet1_%03d.jpg", i));
		}
		petAni_rightlion = new FileAnimation(mcontext, petTexture_rightlion,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_rightlion.stop();
		petAni_rightlion.sfx=sfx;
		petAni_rightlion.soundlist.put("1", "FEETLION");
		
		for (int i = 0; i < IMG_TRUNLLION; i++) {
			petTexture_tleftlion[i] = new Texture(String.format("animation/turnlionleft/turnleft1_%03d.jpg", i));
		}
		petAni_tleftlion = new FileAnimation(mcontext, petTexture_tleftlion,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_tleftlion.stop();
		petAni_tleftlion.sfx=sfx;
		petAni_tleftlion.soundlist.put("1", "TRUN");
		
		for (int i = 0; i < IMG_TRUNRLION; i++) {
			petTexture_trightlion[i] = new Texture(String.format("animation/turnlionright/turnright1_%03d.jpg", i));
		}
		petAni_trightlion = new FileAnimation(mcontext, petTexture_trightlion,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_trightlion.stop();
		petAni_trightlion.sfx=sfx;
		petAni_trightlion.soundlist.put("1", "TRUN");
		
		// Built from a one-element array and given setRepeat; speak below gets the same treatment.
		petTexture_listen[0] = new Texture("animation/listen/listen.jpg");
		petAni_listen = new FileAnimation(mcontext, petTexture_listen,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_listen.stop();
		petAni_listen.setRepeat();
		
		for (int i = 0; i < IMG_LAUGH; i++) {
			petTexture_laugh[i] = new Texture(String.format("animation/belly/touchbelly_%03d.jpg", i));
		}
		petAni_laugh = new FileAnimation(mcontext, petTexture_laugh,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_laugh.stop();
		petAni_laugh.sfx=sfx;
		petAni_laugh.soundlist.put("1", "LAUGH");
		
		for (int i = 0; i < IMG_SPEAK; i++) {
			petTexture_speak[i] = new Texture(String.format(
					"animation/speak/speak_%03d.jpg", i));
		}
		petAni_speak = new FileAnimation(mcontext, petTexture_speak,
				dismetric.widthPixels, dismetric.heightPixels, 70,this);
		petAni_speak.stop();
		petAni_speak.setRepeat();
		
	}
	/* 加载所有音频 */
	private void loadSound() {
		// Registers each sound name with its ogg path. These names are the values loadAnimation
		// puts into soundlists and the names stopAnimation stops, so all three places must agree.
		// Twelve names serve seventeen animations because the feet and turn sounds are shared.
		this.sfx = new SFXManager(mcontext);
		this.sfx.addSound("PROLOGUE", "sounds/prologue.ogg");
		this.sfx.addSound("ACTION1", "sounds/action1.ogg");
		this.sfx.addSound("ACTION2", "sounds/action2.ogg");
		this.sfx.addSound("ACTION3", "sounds/action3.ogg");
		this.sfx.addSound("ACTION4", "sounds/action4.ogg");
		this.sfx.addSound("ACTION5", "sounds/action5.ogg");
		this.sfx.addSound("FEETBEAR", "sounds/feetbear.ogg");
		this.sfx.addSound("FEETLION", "sounds/feetlion.ogg");
		this.sfx.addSound("HEADBEAR", "sounds/touchhead2.ogg");
		this.sfx.addSound("HEADLION", "sounds/touchhead1.ogg");
		this.sfx.addSound("LAUGH", "sounds/laugh.ogg");
		this.sfx.addSound("TRUN", "sounds/turn.ogg");
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Only defers to the superclass.
		super.surfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new GameBackGroundThread is made each time the surface is created, replacing any
		// earlier reference, and setStopFlag is called on it right after start, as every touch
		// handler also does.
		super.surfaceCreated(holder);
		gThread=new GameBackGroundThread(this);
		gThread.start();
		gThread.setStopFlag();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops every animation and sound before onDestroy, then calls setStopFlag and stops
		// recording; gThread must already exist from surfaceCreated.
		super.surfaceDestroyed(holder);
		this.stopAnimation();
		onDestroy();
		gThread.setStopFlag();
		mcontext.stopRecord();
	}
	/**
	 * While isFirstComing is false, only the photo button is tested. While it is true, tests run
	 * in a fixed order and the first hit wins: photo, then ps regions 1 to 7, then the action
	 * buttons, game, tip and more.
	 */
	@Override
	public void onTouchDown(int x, int y, int pointerId) {
		if (!isFirstComing) {
			if(btnPhoto_spt.pointOnSprite(x, y)){
				gThread.setStopFlag();
				mcontext.stopRecord();
				for(int i=0;i<21;i++){
					if(i==mStatus){
						// mStatus selects the path pattern from mHash and FileAnimation.mCurrent
						// fills the %03d slot, so the photo screen gets the exact frame on show.
						// For example, mStatus ACTION1 with mCurrent 5 gives
						// "animation/action1/action1_005.jpg". Only keys 0 to 20 are checked; any
						// other mStatus leaves fileName as it was, which is null before the first
						// match.
						this.fileName = String.format((String)this.mHash.get(i), FileAnimation.mCurrent);
					}
				}
				// The path travels to PopActivity as the "bmpValue" extra, null if no key has ever
				// matched.
				Intent itt1= new Intent(mcontext,PopActivity.class);
				
				itt1.putExtra("bmpValue", this.fileName);
				mcontext.startActivity(itt1);
			}
		}
		else{
			
			if(btnPhoto_spt.pointOnSprite(x, y)){
				gThread.setStopFlag();
				mcontext.stopRecord();
				// Same frame lookup as in the branch above.
				for(int i=0;i<21;i++){
					if(i==mStatus){
						this.fileName = String.format((String)this.mHash.get(i), FileAnimation.mCurrent);
					}
				}
				Intent itt1= new Intent(mcontext,PopActivity.class);
				
				itt1.putExtra("bmpValue", this.fileName);
				mcontext.startActivity(itt1);
			}
			else if(ps.touchLocale(x, y)==1){
				// Each region and action keeps the same order: stop every animation and sound,
				// start one, record its State for the photo path, then call setStopFlag and stop
				// recording. Calling stopAnimation after start would call stop on the new
				// animation too.
				this.stopAnimation();
				this.petAni_bearhead.start();
				mStatus=State.TOUCH_BEARHEAD;
				gThread.setStopFlag();
				mcontext.stopRecord();
				
				}
			else if(ps.touchLocale(x, y)==7){
				this.stopAnimation();
				this.petAni_laugh.start();
				mStatus=State.TOUCH_BELLY;
				gThread.setStopFlag();
				mcontext.stopRecord();
			}
			else if(ps.touchLocale(x, y)==2){
				this.stopAnimation();
				this.petAni_leftbear.start();
				mStatus=State.TOUCH_BEARLFEET;
				gThread.setStopFlag();
				mcontext.stopRecord();
			}
				else if(ps.touchLocale(x, y)==3){
					this.stopAnimation();
					this.petAni_rightbear.start();
					mStatus=State.TOUCH_BEARRFEET;
					gThread.setStopFlag();
					mcontext.stopRecord();
				}
				else if(ps.touchLocale(x, y)==4){
					this.stopAnimation();
					this.petAni_lionhead.start();
					mStatus=State.TOUCH_LIONHEAD;
					gThread.setStopFlag();
					mcontext.stopRecord();
				}
				else if(ps.touchLocale(x, y)==5){
					this.stopAnimation();
					this.petAni_leftlion.start();
					mStatus=State.TOUCH_LIONLFEET;
					gThread.setStopFlag();
					mcontext.stopRecord();
				}
				else if(ps.touchLocale(x, y)==6){
					this.stopAnimation();
					this.petAni_rightlion.start();
					mStatus=State.TOUCH_LIONRFEET;	
					gThread.setStopFlag();
					mcontext.stopRecord();
				}
					else if (btnAction1_spt.pointOnSprite(x, y)) {
						this.stopAnimation();
						this.petAni_action1.start();
						mStatus = State.ACTION1;
						gThread.setStopFlag();
						mcontext.stopRecord();
					} else if (btnAction2_spt.pointOnSprite(x, y)) {
						this.stopAnimation();
						this.petAni_action2.start();
						mStatus = State.ACTION2;
						gThread.setStopFlag();
						mcontext.stopRecord();
					}  else if (btnAction3_spt.pointOnSprite(x, y)) {
						this.stopAnimation();
						this.petAni_action3.start();
						mStatus = State.ACTION3;
						gThread.setStopFlag();
						mcontext.stopRecord();
					} else if (btnAction4_spt.pointOnSprite(x, y)) {
							this.stopAnimation();
							this.petAni_action4.start();
							mStatus = State.ACTION4;
							gThread.setStopFlag();
							mcontext.stopRecord();
					} else if (btnAction5_spt.pointOnSprite(x, y)) {
						this.stopAnimation();
						this.petAni_action5.start();
						mStatus = State.ACTION5;
						gThread.setStopFlag();
						mcontext.stopRecord();
					} else if (btnGame_spt.pointOnSprite(x, y)) {
						// Leaving for GameActivity sets mStatus to PROLOGUE, the prologue key in mHash.
						isFirstComing=false;
						gThread.setStopFlag();
						mcontext.stopRecord();						
						Intent intent=new Intent(mcontext,GameActivity.class);
						mcontext.startActivity(intent);
						mStatus=State.PROLOGUE;
						
					} else if (btnActionTip_spt.pointOnSprite(x, y)) {
						mcontext.stopRecord();
						this.rDialog.show();
					} else {
						// More opens DialogActivity; a touch that hits nothing changes no state
						// here.
						if (btnMore_spt.pointOnSprite(x, y)) {
							gThread.setStopFlag();
							mcontext.stopRecord();
							Intent itt= new Intent(mcontext,DialogActivity.class);
							mcontext.startActivity(itt);
						}
					}

				}

		// Runs for every touch, after any handling above.
		super.onTouchDown(x, y, pointerId);
	}


	/**
	 * Calls stop on all 22 animations and on every sound name from loadSound. It reads sfx and
	 * every animation field, so it needs both loadSound and loadAnimation to have run. TRUN is
	 * passed twice, once after each pair of turn animations.
	 */
	public void stopAnimation(){
		petAni_action1.stop();
		this.sfx.stop("ACTION1");
		petAni_action2.stop();
		this.sfx.stop("ACTION2");
		petAni_action3.stop();
		this.sfx.stop("ACTION3");
		petAni_action4.stop();
		this.sfx.stop("ACTION4");
		petAni_action5.stop();
		this.sfx.stop("ACTION5");
		petAni_idle1.stop();
		petAni_idle2.stop();
		petAni_idle3.stop();
		petAni_prologue.stop();
		this.sfx.stop("PROLOGUE");
		petAni_bearhead.stop();
		this.sfx.stop("HEADBEAR");
		// Shared sound names are stopped after both animations that use them have been stopped.
		petAni_leftbear.stop();
		petAni_rightbear.stop();
		this.sfx.stop("FEETBEAR");
		petAni_tleftbear.stop();
		petAni_trightbear.stop();
		this.sfx.stop("TRUN");
		petAni_lionhead.stop();
		this.sfx.stop("HEADLION");
		petAni_leftlion.stop();
		petAni_rightlion.stop();
		this.sfx.stop("FEETLION");
		petAni_tleftlion.stop();
		petAni_trightlion.stop();
		this.sfx.stop("TRUN");
		petAni_laugh.stop();
		this.sfx.stop("LAUGH");
		petAni_listen.stop();
		petAni_speak.stop();
	}

}
