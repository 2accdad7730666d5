/*
 * Renderer that steps a ball from two inputs and reacts when it goes past fixed limits.
 * a(MotionEvent) turns touch flings into velocityX and velocityY, and onSensorChanged turns
 * accelerometer readings into integer tiltX and tiltY. Each onDrawFrame adds tilt to the
 * velocities, clamps them, steps the ball, sends it back when ball.e() or ball.d() leaves the
 * bounds, and past a threshold vibrates and plays MainActivity's hit sound. onSurfaceChanged sets
 * landscape, flipped and reversed, which remap touch and sensor axes, and a() builds the scene,
 * including an optional background chosen by "listPref".
 */
package com.valraria.soccerscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.db;
import unnamed.di;
import unnamed.dj;
import unnamed.dk;
import unnamed.do_;
import unnamed.dy;
import unnamed.dz;
import unnamed.ec;

/**
 * アプリのメイン、Rajawaliのレンダラー
 * 
 */
public final class SoccerRenderer extends ec implements
		SensorEventListener {

	// 加速度センサーを使用する
	private final SensorManager sensorManager;
	private final Sensor accelerometer;

	// スプライト
	private dy fieldSprite;

	// サウンドのオンオフ
	private boolean soundEnabled;

	// 環境設定を読み込む
	private SettingsStore settings;

	// 画面の向き
	private boolean landscape;
	/**
	 * Set only for a landscape surface: true if tiltX was positive at that moment. It rotates
	 * rootObject by -90 instead of 90 and flips the signs in the landscape touch mapping.
	 */
	private boolean flipped;

	// タッチの速度を求める
	private VelocityTracker velocityTracker;

	// バイブレーションのオンオフ
	private boolean vibrateEnabled;

	// ボールの速度、画面サイズ、傾き
	private float velocityX, velocityY;
	float screenWidth;
	float screenHeight;
	private float tiltX, tiltY;

	// 軸の向きとルートオブジェクト
	private boolean reversed;
	/**
	 * Set by Service before it returns the engine; true when the device's natural orientation is
	 * landscape.
	 */
	public boolean swapAxes;
	/**
	 * Parent of the ball. onSurfaceChanged calls rootObject.c() with no null check, so a() must
	 * have run before the surface is sized.
	 */
	private rajawali.b rootObject;

	// ボール
	private dz ball;
	private dk fieldTexture;

	// 選択された背景
	private SharedPreferences prefs;
	/**
	 * Raw "listPref" value. Only "1" to "12" add a background sprite; any other value adds none,
	 * including "" when the key is missing and the "0" that MainActivity stores.
	 */
	String selectedBackground;

	// コンストラクタ
	public SoccerRenderer(Context context) {
		super(context);
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// The application context is passed so the shared singleton holds no activity or service.
		settings = SettingsStore.getInstance(context.getApplicationContext());
		prefs = context.getSharedPreferences("backgroundsharedprefs",
				Context.MODE_PRIVATE);

	}

	/**
	 * Builds the scene. It reads the display size, starts listening to the accelerometer, loads
	 * the sound and vibration settings, creates the ball with its material and R.drawable.ball
	 * texture, optionally adds one background sprite, and finally adds rootObject holding the
	 * ball.
	 */
	@Override
	public final void a() {

		// 画面サイズを取得
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) f.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		// 加速度センサーの利用を有効化
		sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL );

		// カメラの位置をリセット
		db camera = new db();
		camera.l();
		camera.a(3f, 0f, 0f);
		y.a(3f, -0.19f, 0f);
		y.c(0f, 0f, 0f);

		// 環境設定を反映
		soundEnabled = settings.isSoundEnabled();
		vibrateEnabled = settings.isVibrateEnabled();

		// ボールの大きさを設定
		float radius = 0.1f;

		// 使用するテクスチャをセット
		ball = new dz(radius, 16, 16);
		di ballMaterial = new di();
		ball.a(ballMaterial);
		dk ballTexture = v.a(f.getResources()
				.openRawResource(R.drawable.ball), do_.DIFFUSE);
		ball.a(ballTexture);
		ball.a(camera);
		ball.b();
		
		// sharedpreferencesから読み込み
		selectedBackground = prefs.getString("listPref", "");
		// The twelve blocks differ only in the drawable they load and share the 1.68 by 2.52
		// arguments and 270. equalsIgnoreCase acts like equals here because the values are digits.
		if (selectedBackground.equalsIgnoreCase("1")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.soccerfield);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("2")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.beach1);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("3")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.beach2);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("4")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.wall);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("5")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.nature1);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("6")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.nature2);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("7")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.fruit1);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("8")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.fruit2);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("9")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.fruit3);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("10")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.flower);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("11")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.birthday);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}
		if (selectedBackground.equalsIgnoreCase("12")) {
			fieldSprite = new dy(1.68f, 2.52f, 1, 1);
			dj material = new dj();
			fieldSprite.a(material);
			fieldTexture = v.a(R.drawable.heart);
			fieldSprite.a(fieldTexture);
			fieldSprite.d(270f);
			a(fieldSprite);
		}

		// ボールをシーンに追加
		rootObject = new rajawali.b();
		rootObject.a(ball);
		a(rootObject);
	}

	// タッチセンサーからボールの方向と速度を求める
	@Override
	public final void a(MotionEvent ev) {
		final int action = ev.getAction();

		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();

		float x, y;

		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_POINTER_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			// A unit of 1 gives pixels per millisecond. In landscape the screen axes swap:
			// unflipped maps (vx, vy) to (vy, -vx), and flipped maps them to (-vy, vx).
			velocityTracker.computeCurrentVelocity(1);
			if (!landscape) {
				x = velocityTracker.getXVelocity();
				y = velocityTracker.getYVelocity();
			} else {
				if (!flipped) {
					x = velocityTracker.getYVelocity();
					y = -velocityTracker.getXVelocity();
				} else {
					x = -velocityTracker.getYVelocity();
					y = velocityTracker.getXVelocity();
				}
			}
			// The tracker is released after up, pointer-up or cancel; the next event obtains a
			// fresh one.
			velocityTracker.recycle();
			velocityTracker = null;
		} else if (action == MotionEvent.ACTION_MOVE) {
			velocityTracker.addMovement(ev);
			velocityTracker.computeCurrentVelocity(1);
			if (!landscape) {
				x = velocityTracker.getXVelocity();
				y = velocityTracker.getYVelocity();
			} else {
				if (!flipped) {
					x = velocityTracker.getYVelocity();
					y = -velocityTracker.getXVelocity();
				} else {
					x = -velocityTracker.getYVelocity();
					y = velocityTracker.getXVelocity();
				}
			}
		} else {
			velocityTracker.computeCurrentVelocity(1);
			if (!landscape) {
				x = velocityTracker.getXVelocity();
				y = velocityTracker.getYVelocity();
			} else {
				if (!flipped) {
					x = velocityTracker.getYVelocity();
					y = -velocityTracker.getXVelocity();
				} else {
					x = -velocityTracker.getYVelocity();
					y = velocityTracker.getXVelocity();
				}
			}
		}
		// 速度を縮小し、X方向を反転する
		y = y / 350;
		x = x / 350;
		x = -x;

		velocityX = x;
		velocityY = y;
	}

	// 表示状態の変化に応じて設定とセンサーを更新する
	@Override
	public final void a(final boolean visible) {
		// Settings are re-read on each call so changes made on the settings screen take effect.
		// The accelerometer is listened to only while visible.
		super.a(visible);

		// 環境設定を反映
		soundEnabled = settings.isSoundEnabled();
		vibrateEnabled = settings.isVibrateEnabled();

		if (!visible) {
			// リスナーの登録を解除
			sensorManager.unregisterListener(this);
		} else {
			// リスナーを登録
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	// 毎回フレームレンダリング
	@Override
	public final void onDrawFrame(final GL10 gl) {

		super.onDrawFrame(gl);

		// 速度と進行方向の角度を求める
		float velocity = 700 * (Math.abs(velocityX) + Math.abs(velocityY));
		float degOfRotation = (float) Math.toDegrees(Math.atan2(-velocityY,
				velocityX));
		degOfRotation = degOfRotation < 0 ? degOfRotation + 360
				: degOfRotation;

		// ボールの回転角度を設定
		ball.d(velocity + ball.g());
		ball.c(degOfRotation);

		// The bound ratios swap l and m between the two orientations. Landscape adds the 0.15 and
		// 0.001 offsets before the same 1.1 and 0.65 scaling.
		float goalTop = 0, sideRatio, goalLeftRight;
		// ランドスケープ
		if (landscape) {
			goalTop = 0.15f + l / screenWidth;
			sideRatio = 0.001f + m / screenHeight;
		}
		// ポートレート
		else {
			goalTop = m / screenHeight;
			sideRatio = l / screenWidth;
		}
		// Example: if both ratios are 1 in portrait, goalTop is 1.1 and goalLeftRight 0.65,
		// matching the portrait hit bounds below.
		goalTop = goalTop * 1.1f;
		goalLeftRight = sideRatio * 0.65f;

		// 頂上および底のバウンスします。
		if (ball.e() < goalLeftRight && ball.e() > -goalLeftRight) {
			if (velocityX < 0.65f && velocityX > -0.65f)
				velocityX = (float) (velocityX + 8.333333333333333e-05 * tiltX);
			else if (velocityX < 0)
				velocityX = -0.6f;
			else if (velocityX > 0)
				velocityX = 0.6f;
			ball.b(ball.e() + velocityX);
		} else {
			if (ball.e() < 0)
				velocityX = 0.005f;
			else
				velocityX = -0.005f;
			ball.b(ball.e() + velocityX);
		}

		// 横向きのバウンスします。
		if (ball.d() < goalTop && ball.d() > -goalTop) {
			if (velocityY < 0.65f && velocityY > -0.65f)
				velocityY = (float) (velocityY + 6.666666666666667e-05 * tiltY);
			else if (velocityY < 0)
				velocityY = -0.6f;
			else if (velocityY > 0)
				velocityY = 0.6f;
			ball.a(ball.d() - velocityY);
		} else {
			if (ball.d() < 0) {
				velocityY = -0.01f;
			} else {
				velocityY = 0.01f;
			}

			ball.a(ball.d() - velocityY);
		}

		// ターゲットポイントでバウンドする場合バイブレータとサウンドをトリガーします
		if (landscape) {
			if (ball.d() > 1.26f || ball.d() < -1.26f || ball.e() > 0.65f
					|| ball.e() < -0.65f) {
				if (vibrateEnabled) {
					// バイブレーターのイベント登録
					Vibrator vibrator = (Vibrator) f
							.getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(20);
				}

				if (soundEnabled) {
					// サウンドイベント登録
					AudioManager mgr = (AudioManager) f
							.getSystemService(Context.AUDIO_SERVICE);
					float streamVolumeCurrent = mgr
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Playback follows the music stream's volume ratio; level 7 of 15 plays at
					// about 0.47 on both channels.
					float volume = streamVolumeCurrent / streamVolumeMax;
					// The pool is played only after SoundLoadListener has reported a load.
					if (MainActivity.soundLoaded)
						MainActivity.soundPool.play(MainActivity.soundId, volume,
								volume, 1, 0, 1.0f);
				}
			}
		} else {
			if (ball.d() > 1.1f || ball.d() < -1.1f || ball.e() > 0.65f
					|| ball.e() < -0.65f) {
				if (vibrateEnabled) {
					// バイブレーター登録
					Vibrator vibrator = (Vibrator) f
							.getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(20);
				}

				if (soundEnabled) {
					// サウンドイベント登録
					AudioManager mgr = (AudioManager) f
							.getSystemService(Context.AUDIO_SERVICE);
					float streamVolumeCurrent = mgr
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;
					if (MainActivity.soundLoaded)
						MainActivity.soundPool.play(MainActivity.soundId, volume,
								volume, 1, 0, 1.0f);
				}
			}
		}
	}

	@Override
	public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
	}

	// 新たなセンサー データが利用可能な場合に SensorEvent 情報を転送します。
	@Override
	public final void onSensorChanged(final SensorEvent event) {
		// A reading outside ±10 on either of the first two axes is dropped and tilt keeps its last
		// value. Kept readings are rounded, so 3.6 becomes 4.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER
				&& event.values[1] <=10 && event.values[1] >= -10 &&  event.values[0] >= -10 &&  event.values[0] <= 10) {
			// When the natural orientation is landscape the axes swap: values[1] drives tiltX, and
			// values[0], negated if reversed, drives tiltY.
			if (swapAxes) {
				if (reversed)
					tiltY = -Math.round(event.values[0]);
				else
					tiltY = Math.round(event.values[0]);
				tiltX = Math.round(event.values[1]);
			} else {
				tiltY = Math.round(event.values[1]);
				tiltX = Math.round(event.values[0]);
			}
		}
	}

	@Override
	public final void onSurfaceChanged(final GL10 gl, final int width,
			final int height) {

		if (width > height)
			landscape = true;
		else
			landscape = false;
		// Landscape always sets reversed, and flipped follows the sign of tiltX when the surface
		// changes, so the way the scene turns depends on the tilt at that moment. In portrait,
		// reversed is true only for a negative tiltY.
		if (landscape) {
			reversed = true;

			//前向き
			if (tiltX > 0) {
				flipped = true;
				rootObject.c(-90f);
			}
			else {
				flipped = false;
				rootObject.c(90f);
			}
			y.a(2f, 0.06f, 0f);
			y.c(0f, 0.06f, 0f);
		} else {

			// ランドスケープ側面の回転を補正
			if (tiltY < 0)
				reversed = true;
			else
				reversed = false;
			rootObject.c(0f);
			y.a(3f, -0.19f, 0f);
			y.c(0f, 0f, 0f);
		}
		super.onSurfaceChanged(gl, width, height);

	}

	@Override
	public final void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		// The velocities reset each time a new GL surface is created, so the ball starts still.
		velocityX = 0;
		velocityY = 0;
	}

}
