package com.selreto.dcolorcleaner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.a.j;
import com.facebook.r;
import com.fast.memory.booster.master.speed.QuickBoostActivity;
import com.fast.memory.booster.master.speed.IgnoreListActivity;
import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.util.app.AppInfo;
import com.fast.memory.booster.master.speed.util.app.AppScanner;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;
import com.fast.memory.booster.master.speed.util.stats.TrackerSetup;
import com.fast.memory.booster.master.speed.util.stats.StatsReporter;
import com.fast.memory.booster.master.speed.util.AccessibilityUtils;
import com.fast.memory.booster.master.speed.util.CleanUtils;
import com.fast.memory.booster.master.speed.util.ResourceReleaser;
import com.fast.memory.booster.master.speed.util.ToastUtils;
import com.fast.memory.booster.master.speed.prefs.ActionTimePrefs;
import com.fast.memory.booster.master.speed.prefs.EventTimePrefs;
import com.fast.memory.booster.master.speed.prefs.SettingsReset;
import com.fast.memory.booster.master.speed.prefs.SwitchPrefs;
import com.fast.memory.booster.master.speed.prefs.TipPrefs;
import com.fast.memory.booster.master.speed.model.MenuAction;
import com.fast.memory.booster.master.speed.services.BoostAccessibilityService;
import com.fast.memory.booster.master.speed.services.LockScreenService;
import com.fast.memory.booster.master.speed.view.AccessibilityPopup;
import com.fast.memory.booster.master.speed.view.AppIconAdapter;
import com.fast.memory.booster.master.speed.view.CleanDialog;
import com.fast.memory.booster.master.speed.view.MainProgressView;
import com.fast.memory.booster.master.speed.view.MorePopupMenu;
import com.fast.memory.booster.master.speed.view.MorePopupMenuDismissListener;
import com.fast.memory.booster.master.speed.view.PendingTask;
import com.fast.memory.booster.master.speed.view.SettingsMenuClickListener;
import com.fast.memory.booster.master.speed.view.SettingsMenuData;
import com.fast.memory.booster.master.speed.view.ShapeType;
import com.fast.memory.booster.master.speed.view.TipsPopup;
import com.fast.memory.booster.master.speed.view.TipsPopupDismissListener;
import com.fast.memory.booster.master.speed.view.TipsPopupHolder;
import com.fast.memory.booster.master.speed.view.WaveAnimationHolder;
import com.fast.memory.booster.master.speed.view.WaveView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Home screen: scans running apps on a worker thread, shows them in a one-row grid, fills a wave
 * gauge with a memory percentage and starts cleaning through CleanDialog. Worker threads reach the
 * UI only through the numbered messages they send to uiHandler.
 */
public class MainActivity extends Activity
{
  /**
   * Replaced on every onCreate, so it always points at the newest instance. The scan in onResume
   * sends 1 when apps were found and 2 when the list is empty or no clean is due.
   */
  static Handler uiHandler;
  private static Handler stateHandler;
  /**
   * Static, so it outlives a single instance. onCreate and MainStateHandler set it and onResume
   * clears it when it starts a scan, so every new instance scans at least once.
   */
  static boolean needsReload = true;
  /**
   * Percentage last animated by LoadFinishedListener, in 0..100.
   */
  int progressTarget;

  private BroadcastReceiver accessibilityReceiver;
  FrameLayout mainLayout;
  ImageView flyingIcon;
  MorePopupMenu popupMenu;
  CleanDialog cleanDialog;
  TipsPopupHolder tipsHolder;
  private LinearLayout batteryScreenLayout;
  LinearLayout moreButton;
  LinearLayout appListContainer;
  LinearLayout cleanResultLayout;
  ImageView rocketImage;
  ImageView boostButton;
  TextView oneTapText;
  TextView batteryText;
  TextView appNumText;
  GridView appGrid;
  Button batteryButton;
  private View batteryLine;
  WaveView waveView;
  private WaveAnimationHolder waveController;
  MainProgressView progressView;
  TextView fractionText;
  ImageView glassBall;
  private long lastBackPressTime = 0L;

  PendingTask pendingTask = null;
  /**
   * Used memory from AppScanner.getUsedMemory. It is written by the scan thread and read by
   * getUsedPercent.
   */
  long memoryCache = 0L;

  /**
   * Copied from needsReload in onResume before that flag is cleared. It picks the analytics event
   * the scan logs, and the scan thread then resets it to false.
   */
  boolean isFirstLoad = true;
  List appList = new ArrayList();

  public static Handler getUiHandler() {
    return uiHandler;
  }

  public static Handler getStateHandler() {
    return stateHandler;
  }

  /**
   * Both views share one Animation instance, so they move in step. LoadFinishedListener decides
   * what follows when it ends, based on finished.
   */
  static void playLoadFinishedAnimation(MainActivity activity, boolean finished)
  {
    Animation localAnimation = AnimationUtils.loadAnimation(activity, R.anim.main_btn_boost_load_finished);
    LinearInterpolator localInterpolator = new LinearInterpolator();
    localAnimation.setInterpolator(localInterpolator);
    localAnimation.setAnimationListener(new LoadFinishedListener(activity, finished));
    AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.main_btn_boost_scale_in).setInterpolator(localInterpolator);
    activity.glassBall.setVisibility(View.VISIBLE);
    activity.glassBall.startAnimation(localAnimation);
    // Starts the counter at zero before the fill animation counts up.
    activity.fractionText.setText("0");
    activity.fractionText.startAnimation(localAnimation);
    activity.boostButton.setEnabled(true);
  }

  // Front and back wave colors for a fill percentage, going from orange to green.
  static int[] getWaveColors(int percent)
  {
    int red;
    int green;
    int blue;
    // Inputs are expected in 0..100. Worked values: 0 gives (240,15,42), 50 gives (240,233,11) and
    // 100 gives (74,223,28). The two branches meet at 50, so the colour changes without a jump.
    if (percent <= 50) {
      red = (int)(0.0F * (percent / 50.0F) + 240.0F);
      green = (int)(15.0F + 218.0F * (percent / 50.0F));
      blue = (int)(42.0F + -31.0F * (percent / 50.0F));
    } else {
      red = (int)(-166.0F * ((percent - 50) / 50.0F) + 240.0F);
      green = (int)(233.0F + -10.0F * ((percent - 50) / 50.0F));
      blue = (int)(11.0F + 17.0F * ((percent - 50) / 50.0F));
    }
    // The back wave uses the same RGB at alpha 100 of 255.
    return new int[] { Color.argb(255, red, green, blue), Color.argb(100, red, green, blue) };
  }

  /**
   * Returns the screen to the calculating state. INVISIBLE keeps the wave's layout space, while
   * GONE removes the other views from layout.
   */
  static void resetToCalculating(MainActivity activity)
  {
    activity.fractionText.clearAnimation();
    activity.glassBall.clearAnimation();
    activity.fractionText.setVisibility(View.GONE);
    activity.glassBall.setVisibility(View.GONE);
    activity.progressView.setVisibility(View.GONE);
    activity.waveView.setVisibility(View.INVISIBLE);
    activity.boostButton.setEnabled(false);
    activity.oneTapText.setText(R.string.activity_main_calculate_button_text);
    activity.rocketImage.clearAnimation();
    activity.rocketImage.setVisibility(View.GONE);
  }

  /**
   * Builds a single-row grid with one column per app. Width = spacing + (columnWidth + spacing) *
   * count. For example, 60 px columns, 8 px spacing and 5 apps give 8 + 68 * 5 = 348 px.
   */
  static void setupAppGrid(MainActivity activity)
  {
    activity.appGrid = (GridView)activity.findViewById(R.id.appList);
    activity.appGrid.setOnItemClickListener(new AppGridClickListener(activity));
    int count = activity.appList.size();
    int columnWidth = activity.getResources().getDimensionPixelSize(R.dimen.grid_view_app_size)
        + activity.getResources().getDimensionPixelSize(R.dimen.grid_view_app_size_add);
    int spacing = activity.getResources().getDimensionPixelSize(R.dimen.apps_gridview_horizontal_spacing);
    activity.appGrid.setLayoutParams(new LinearLayout.LayoutParams(spacing + (columnWidth + spacing) * count, LinearLayout.LayoutParams.MATCH_PARENT));
    activity.appGrid.setColumnWidth(columnWidth);
    // NO_STRETCH keeps each column at exactly columnWidth, so the computed total width stays
    // correct.
    activity.appGrid.setStretchMode(GridView.NO_STRETCH);
    activity.appGrid.setNumColumns(count);
    activity.appGrid.setAdapter(new AppIconAdapter(activity.getApplicationContext(), activity.appList));
  }

  /**
   * Shows the whitelist hint above the first grid cell once. If the grid has no laid-out child
   * yet, nothing is shown and the flag stays unset, so a later call can try again.
   */
  static void showWhiteListTip(MainActivity activity)
  {
    activity.tipsHolder = new TipsPopupHolder();
    TipsPopupHolder holder = activity.tipsHolder;
    View firstChild = activity.appGrid.getChildAt(0);
    if (firstChild != null && activity instanceof Activity
        && !activity.getSharedPreferences("app_tips", Context.MODE_PRIVATE).getBoolean("white_list_tip", false)) {
      View tipView = LayoutInflater.from(activity).inflate(R.layout.white_list_close_app_tips, null);
      View tipsText = tipView.findViewById(R.id.tipsText);
      DisplayMetrics metrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      float density = metrics.density;
      // UNSPECIFIED specs let the text report its natural height.
      tipsText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      int measuredHeight = tipsText.getMeasuredHeight();
      int paddingBottom = tipsText.getPaddingBottom();
      int textHeight = (int)(8.0F * density) + (tipsText.getPaddingTop() + paddingBottom + measuredHeight);
      int minHeight = (int)(68.0F * density);
      // Height = max(68dp, text + paddings + 8dp). At density 2 with 40 px text and 10 px
      // paddings, 76 px < 136 px, so the result is 136 px.
      int tipHeight = minHeight > textHeight ? minHeight : textHeight;
      // A negative offset lifts the drop-down above the anchor instead of below it.
      int yOffset = firstChild.getTop() - firstChild.getHeight() - firstChild.getPaddingBottom() - firstChild.getPaddingTop() - tipHeight;
      // Nothing is shown while the activity is finishing.
      if (!activity.isFinishing()) {
        TipsPopup tipsPopup = new TipsPopup(activity, tipView);
        tipsPopup.popup.showAsDropDown(firstChild, 0, yOffset);
        tipsPopup.popup.setFocusable(true);
        tipsPopup.popup.setOutsideTouchable(true);
        tipsPopup.popup.update();
        Context popupContext = tipsPopup.context;
        if (popupContext instanceof Activity) {
          Window window = ((Activity)popupContext).getWindow();
          WindowManager.LayoutParams attributes = window.getAttributes();
          // Dims the whole window behind the popup.
          attributes.alpha = 0.6F;
          window.setAttributes(attributes);
        }
        tipsPopup.popup.setOnDismissListener(new TipsPopupDismissListener(tipsPopup));
        holder.tipsPopup = tipsPopup;
        // Recorded only after the popup was actually shown.
        TipPrefs.setWhiteListTipShown(activity);
      }
    }
  }

  /**
   * Always returns null and clears the field.
   */
  static ImageView clearFlyingIcon(MainActivity activity)
  {
    activity.flyingIcon = null;
    return null;
  }

  /**
   * resetState runs first so state from an earlier clean does not carry over. Below API 16, apps
   * are killed on a worker thread with an empty list passed to the dialog. On 16 and later,
   * cleaning needs the accessibility service both enabled and connected; otherwise the popup
   * asking for it is shown.
   */
  static void onBoostClicked(MainActivity activity)
  {
    BoostAccessibilityService.resetState();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      // The button is disabled before cleaning starts to block a second start. onPause enables it
      // again.
      activity.boostButton.setEnabled(false);
      AnalyticsLogger.logEvent(activity, "Main_CleanInBackGround");
      activity.cleanDialog = new CleanDialog();
      activity.cleanDialog.startClean(activity, new ArrayList(), true);
      new Thread(new BackgroundCleanTask(activity)).start();
    } else {
      if (AccessibilityUtils.isServiceEnabled(activity.getApplicationContext())) {
        if (!BoostAccessibilityService.isConnected) {
          AnalyticsLogger.logEvent(activity, "Clean_service_not_connected");
          new AccessibilityPopup(activity);
        } else {
          activity.boostButton.setEnabled(false);
          activity.cleanApps();
        }
      } else {
        new AccessibilityPopup(activity);
      }
      AnalyticsLogger.logEvent(activity, "Main_btn_booster_clicked");
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_main);
    // The screen's own setup runs only after setContentView, because findViewById needs the
    // inflated layout.
    SettingsReset.resetPreferences(getApplicationContext());
    AnalyticsLogger.init(getApplicationContext());
    TrackerSetup.init(getApplicationContext());
    r.a(getApplicationContext());
    Context applicationContext = getApplicationContext();
    new Thread(new StatsReporter(applicationContext)).start();
    // Handlers are rebuilt here so the statics point at this instance and not an earlier destroyed
    // one.
    uiHandler = new MainUiHandler(this);
    stateHandler = new MainStateHandler(this);

    // A value of 0 or less means no first launch was stored yet, so the time is set only once.
    if (ActionTimePrefs.getFirstLaunchTime(this) <= 0L) {
      ActionTimePrefs.markFirstLaunch(this);
    }

    // Forces a scan in the next onResume even if the static survived from an earlier instance.
    needsReload = true;

    AnalyticsLogger.logEvent(this, "Main_Create");

    rocketImage = ((ImageView)findViewById(R.id.rocket_small_loading));
    startRocketAnimation();

    appNumText = ((TextView)findViewById(R.id.appNum));

    mainLayout = ((FrameLayout)findViewById(R.id.main_activity_layout));

    appListContainer = ((LinearLayout)findViewById(R.id.appListContainer));
    cleanResultLayout = ((LinearLayout)findViewById(R.id.cleanResultLayout));
    boostButton = ((ImageView)findViewById(R.id.water_button));
    oneTapText = ((TextView)findViewById(R.id.oneTapCleanText));
    fractionText = ((TextView)findViewById(R.id.fraction_text));
    glassBall = ((ImageView)findViewById(R.id.glass_ball));
    progressView = ((MainProgressView)findViewById(R.id.progress));
    waveView = ((WaveView)findViewById(R.id.wave_view));
    int borderColor = Color.parseColor("#51B355");
    if (waveView.borderPaint == null) {
      waveView.borderPaint = new Paint();
      waveView.borderPaint.setAntiAlias(true);
      waveView.borderPaint.setStyle(Paint.Style.STROKE);
    }
    waveView.borderPaint.setColor(borderColor);
    // A stroke width of 0 draws a one-pixel hairline.
    waveView.borderPaint.setStrokeWidth(0.0F);
    waveView.invalidate();
    waveView.setShapeType(ShapeType.CIRCLE);
    waveController = new WaveAnimationHolder(this.waveView);
    // 0.02 is both the starting amplitude ratio and, in the static branch, gives a water level of
    // 1 - 0.02 = 0.98.
    waveController.progress = 0.02F;

    WaveAnimationHolder localWaveAnimationHolder = waveController;

    if (localWaveAnimationHolder.running) {
      ArrayList animators = new ArrayList();
      ObjectAnimator shiftAnimator = ObjectAnimator.ofFloat(localWaveAnimationHolder.waveView, "waveShiftRatio", 0.0F, 1.0F);
      // A repeat count of 6 means 7 runs of 5 s, 35 s in all. The amplitude fade below starts at
      // 27 s and ends at 30 s.
      shiftAnimator.setRepeatCount(6);
      shiftAnimator.setDuration(5000L);
      shiftAnimator.setInterpolator(new LinearInterpolator());
      animators.add(shiftAnimator);
      ObjectAnimator amplitudeAnimator = ObjectAnimator.ofFloat(localWaveAnimationHolder.waveView, "amplitudeRatio", localWaveAnimationHolder.progress, 0.0001F);
      amplitudeAnimator.setStartDelay(27000L);
      amplitudeAnimator.setDuration(3000L);
      amplitudeAnimator.setInterpolator(new DecelerateInterpolator());
      animators.add(amplitudeAnimator);
      localWaveAnimationHolder.animatorSet = new AnimatorSet();
      localWaveAnimationHolder.animatorSet.playTogether(animators);
    }else{
      localWaveAnimationHolder.waveView.setAmplitudeRatio(0.0000000001F);
      localWaveAnimationHolder.waveView.setWaterLevelRatio(1F-localWaveAnimationHolder.progress);
    }

    showMainButtons();

    // The shortcut broadcast is sent once per install. The flag is committed right after sending
    // and does not wait for any answer from the launcher.
    if (!getSharedPreferences("short_cut", Context.MODE_PRIVATE).getBoolean("has_short_cut", false))
    {
      Intent shortcutIntent = new Intent();
      shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
      shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", getString(R.string.short_cut_name));
      // Asks the launcher not to add a second copy of the shortcut.
      shortcutIntent.putExtra("duplicate", false);
      shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", BitmapFactory.decodeResource(getResources(), R.drawable.shortcut_icon));
      Intent launchIntent = new Intent();
      launchIntent.setAction("com.nevergiveup.doit.shortcut");
      launchIntent.addCategory("android.intent.category.DEFAULT");
      launchIntent.setComponent(new ComponentName(this, QuickBoostActivity.class));
      shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
      sendBroadcast(shortcutIntent);
      SharedPreferences.Editor localEditor = getSharedPreferences("short_cut", Context.MODE_PRIVATE).edit();
      localEditor.putBoolean("has_short_cut", true);
      localEditor.commit();
    }

    findViewById(R.id.whiteList).setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramAnonymousView)
      {
        AnalyticsLogger.logEvent(MainActivity.this, "Main_btn_whiteListMenu");
        MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), IgnoreListActivity.class));
      }
    });

    moreButton = ((LinearLayout)findViewById(R.id.more));
    moreButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View viewm) {
        AnalyticsLogger.logEvent(getApplicationContext(), "Main_btn_more");
        MainActivity mainActivity = MainActivity.this;
        Activity hostActivity = MainActivity.this;
        SettingsMenuData.context = hostActivity.getApplicationContext();
        ArrayList list = new ArrayList();

        SettingsMenuData.primaryItem = new MenuAction();
        SettingsMenuData.primaryItem.actionId = "clean_notify";
        SettingsMenuData.primaryItem.titleId = R.string.popup_menu_notify_clean;
        int cleanIcon;
        if (SwitchPrefs.getNotifyCleanSwitch(SettingsMenuData.context) == 1) {
          cleanIcon = R.drawable.main_setting_icon_notify_boost_open;
        }else {
          cleanIcon = R.drawable.main_setting_icon_notify_boost_close;
        }
        SettingsMenuData.primaryItem.iconId = cleanIcon;
        list.add(SettingsMenuData.primaryItem);

        SettingsMenuData.secondaryItem = new MenuAction();
        SettingsMenuData.secondaryItem.actionId = "recommand";
        SettingsMenuData.secondaryItem.titleId = R.string.popup_menu_notify_recommend;
        int recommendIcon;
        if (SwitchPrefs.getRecommendSwitch(SettingsMenuData.context) == 1) {
          recommendIcon = R.drawable.main_setting_icon_notify_open;
        }else {
          recommendIcon = R.drawable.main_setting_icon_notify_close;
        }
        SettingsMenuData.secondaryItem.iconId = recommendIcon;
        list.add(SettingsMenuData.secondaryItem);

        SettingsMenuData.tertiaryItem = new MenuAction();
        SettingsMenuData.tertiaryItem.actionId = "privacy";
        SettingsMenuData.tertiaryItem.titleId = R.string.activity_privacy_title;
        SettingsMenuData.tertiaryItem.iconId = R.drawable.main_setting_icon_privacy;
        list.add(SettingsMenuData.tertiaryItem);
        SettingsMenuData.items = list;

        MorePopupMenu menu = new MorePopupMenu(hostActivity, SettingsMenuData.items);
        SettingsMenuClickListener clickListener = new SettingsMenuClickListener(hostActivity, menu);
        menu.listView.setOnItemClickListener(clickListener);
        mainActivity.popupMenu = menu;
        MorePopupMenu shownMenu = MainActivity.this.popupMenu;
        LinearLayout layout = MainActivity.this.moreButton;
        android.app.Activity dimActivity = MainActivity.this;
        // Offsets are in pixels relative to the More button.
        shownMenu.popup.showAsDropDown(layout, -5, 10);
        shownMenu.popup.setFocusable(true);
        shownMenu.popup.setOutsideTouchable(true);
        shownMenu.popup.update();
        // Dims the window while the menu is open. MorePopupMenuDismissListener receives the activity
        // for the dismiss handling.
        android.view.Window window = dimActivity.getWindow();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.6F;
        window.setAttributes(layoutParams);
        shownMenu.popup.setOnDismissListener(new MorePopupMenuDismissListener(shownMenu, dimActivity));
      }
    });

    findViewById(R.id.btnAddWhiteList).setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramAnonymousView)
      {
        AnalyticsLogger.logEvent(MainActivity.this, "Main_btn_whiteListBottom");
        MainActivity.this.startActivity(new Intent(MainActivity.this, IgnoreListActivity.class));
      }
    });

    IntentFilter localIntentFilter = new IntentFilter();
    // The action is prefixed with the package name, so only this app's broadcast matches it.
    localIntentFilter.addAction(getPackageName() + ".openaccessibility");

    // Registered at most once. onDestroy unregisters it and clears the field.
    if (accessibilityReceiver == null) {

      accessibilityReceiver = new OpenAccessibilityReceiver(this);

      registerReceiver(accessibilityReceiver, localIntentFilter);
    }

    startService(new Intent(this, LockScreenService.class));

    batteryLine = findViewById(R.id.line_open_battery_screen);
    batteryScreenLayout = ((LinearLayout)findViewById(R.id.ll_open_battery_screen));
    batteryButton = ((Button)findViewById(R.id.bt_open_battery_screen));
    batteryText = ((TextView)findViewById(R.id.text_open_battery_screen));
    batteryButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramAnonymousView)
      {
        // Acts only while the charging locker is disabled: it turns the locker back on and hides
        // the button.
        if (SwitchPrefs.isChargingLockerDisabled(MainActivity.this.getApplicationContext())) {
          SwitchPrefs.setChargingLockerDisabled(MainActivity.this.getApplicationContext(), false);
          MainActivity.this.batteryText.setText(R.string.result_screen_save_on_summery);
          MainActivity.this.batteryButton.setVisibility(View.GONE);
          ToastUtils.makeToast(MainActivity.this.getApplicationContext(), R.string.result_screen_save_on_summery, Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  /**
   * Any exception from dismiss is ignored, so onStop and onResume never fail here.
   */
  private void dismissPopup()
  {
    if (tipsHolder != null) {
      TipsPopupHolder localHopPopupHolder = tipsHolder;
      if (localHopPopupHolder.tipsPopup != null)
        try {
          localHopPopupHolder.tipsPopup.popup.dismiss();
        }
        catch (Exception localException)
        {
        }
    }
  }

  /**
   * Returns (0.9 - memoryCache / (total - free)) * 100. For example, total 4000, free 1000 and
   * cached 1200 give (0.9 - 0.4) * 100 = 50. Results at or below 0, or under 10, are replaced by a
   * random 5..15. A zero denominator gives Infinity or NaN in float math, not an exception.
   */
  final float getUsedPercent()
  {
    float percent = 0.0F;
    long totalMemory = CleanUtils.getTotalMemory();
    long freeMemory = CleanUtils.getFreeMemory();

    long usedMemory = this.memoryCache;
    float ratio = 0.9F - usedMemory * 1.0F / (totalMemory - freeMemory);

    if (!(ratio <= 0.0F)) {
      percent = ratio;
    }

    if (percent < 0.1D)
    {
      percent = (float)(0.05D + 0.1D * Math.random());
    }

    return percent * 100.0F;
  }

  /**
   * Arguments are from, to, duration in ms and start delay in ms. Every frame updates the text,
   * ring, wave colours and water level (value / 100) from the same integer.
   */
  final void animateProgress(int from, int to, int duration, int delay)
  {
    WaveAnimationHolder localWaveAnimationHolder = this.waveController;

    // The wave animator set only exists when the holder is running, so it is started only then.
    if (localWaveAnimationHolder.running) {
      localWaveAnimationHolder.waveView.setShowWave(true);
      localWaveAnimationHolder.waveView.setAmplitudeRatio(localWaveAnimationHolder.progress);

      if (localWaveAnimationHolder.animatorSet != null) {
        localWaveAnimationHolder.animatorSet.start();
      }
    }

    ValueAnimator localValueAnimator = ValueAnimator.ofInt(from, to);
    localValueAnimator.setDuration(duration);
    localValueAnimator.setStartDelay(delay);
    localValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      public final void onAnimationUpdate(ValueAnimator paramAnonymousValueAnimator)
      {
        MainActivity.this.fractionText.setText(paramAnonymousValueAnimator.getAnimatedValue().toString());
        MainActivity.this.progressView.setPercent(((Integer)paramAnonymousValueAnimator.getAnimatedValue()).intValue());
        int[] colors = MainActivity.getWaveColors(((Integer)paramAnonymousValueAnimator.getAnimatedValue()).intValue());
        WaveView localWaveView = MainActivity.this.waveView;
        localWaveView.frontColor = colors[0];
        localWaveView.backColor = colors[1];
        // The shader is cleared and rebuilt after the colours change.
        localWaveView.waveShader = null;
        localWaveView.rebuildShader();
        localWaveView.invalidate();
        MainActivity.this.waveView.setWaterLevelRatio(((Integer)paramAnonymousValueAnimator.getAnimatedValue()).intValue() / 100.0F);
      }
    });
    localValueAnimator.start();
  }

  private void startRocketAnimation()
  {
    Animation localAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.main_load_ratation);
    localAnimation.setInterpolator(new LinearInterpolator());
    this.rocketImage.startAnimation(localAnimation);
  }

  /**
   * Reattaches the boost click listener each time the main buttons are shown.
   */
  private void showMainButtons()
  {
    this.appListContainer.setVisibility(View.VISIBLE);
    this.cleanResultLayout.setVisibility(View.GONE);
    this.boostButton.setEnabled(true);
    this.boostButton.setOnClickListener(new BoostClickListener(this));
    this.oneTapText.setText(R.string.one_tap_boost);
  }

  /**
   * Apps whose grid icon is dimmed are kept; all others in appList go to CleanDialog. getChildAt
   * covers only the views currently laid out. Items without a view are logged and not treated as
   * kept.
   */
  final void cleanApps() {
    ArrayList keptPackages = new ArrayList();
    if ((this.appGrid != null) && (this.appGrid.getVisibility() != 8))
      for (int index = 0; index < this.appGrid.getCount(); index++)
      {
        View localView = this.appGrid.getChildAt(index);

        if (localView == null)
          AnalyticsLogger.logEvent(this, "Error_Main_ViewIsNullGettingIgnore");
        else {
          ImageView localImageView = (ImageView)localView.findViewById(R.id.appIcon);

          // Dimmed icons mark apps the user chose to keep.
          if (localImageView.getAlpha() == 0.3F) {
            keptPackages.add(((TextView)localView.findViewById(R.id.appPackageName)).getText().toString());
          }
        }
      }
    ArrayList appsToClean = new ArrayList();

    if (this.appList != null) {
      Iterator localIterator = this.appList.iterator();

      while (localIterator.hasNext()) {
        AppInfo localAppInfo = (AppInfo)localIterator.next();
        if (!keptPackages.contains(localAppInfo.packageName)) {
          appsToClean.add(localAppInfo);
        }
      }
    }

    // Available memory is captured before cleaning starts.
    CleanUtils.lastAvailableMemory = CleanUtils.readAvailableMemory(getApplicationContext());

    // The boost state is set before the dialog starts cleaning.
    BoostAccessibilityService.setBoostState(1);

    this.cleanDialog = new CleanDialog();
    this.cleanDialog.startClean(this, appsToClean, false);
  }

  protected void onPause()
  {
    super.onPause();

    WaveAnimationHolder localWaveAnimationHolder = this.waveController;

    // end() jumps the wave animators to their final values instead of leaving them paused.
    if (localWaveAnimationHolder.animatorSet != null)
      localWaveAnimationHolder.animatorSet.end();
    this.boostButton.setEnabled(true);
    j.b(this);
    AnalyticsLogger.logPause(this);
  }

  protected void onResume()
  {
    super.onResume();

    j.a(this);
    AnalyticsLogger.logResume(this);

    if (this.pendingTask != null) {
      this.pendingTask.cancel();
    }

    // When a clean is not yet due, no scan runs and message 2 is sent instead.
    if (!EventTimePrefs.isCleanDue(getApplicationContext())) {
      new Thread(new Runnable()
      {
        public final void run() {
          MainActivity.uiHandler.sendEmptyMessage(2);
          AnalyticsLogger.logEvent(MainActivity.this, "Main_event_cleanTimeNotEnough");
        }
      }).start();
    } else {
      Context localContext = getApplicationContext();
      boolean loadExpired;
      // Rescans if the last load was more than 60 s ago, or if this instance has not loaded yet.
      if (System.currentTimeMillis() - EventTimePrefs.getLoadTime(localContext) > 60000L)
        loadExpired = true;
      else
        loadExpired = false;
      if (loadExpired)
        dismissPopup();
      // Captured before needsReload is cleared below.
      this.isFirstLoad = needsReload;

      if ((loadExpired) || (needsReload))
      {
        needsReload = false;

        startRocketAnimation();
        showMainButtons();

        this.fractionText.setVisibility(View.GONE);
        this.glassBall.setVisibility(View.GONE);
        this.progressView.setVisibility(View.GONE);
        this.waveView.setVisibility(View.INVISIBLE);
        this.boostButton.setEnabled(false);
        this.oneTapText.setText(R.string.activity_main_calculate_button_text);

        new Thread(new Runnable() {
          public final void run() {
            // appList and memoryCache are written from this worker thread. Message 1 tells the UI
            // thread to read them.
            appList = AppScanner.listAllTasks(getApplicationContext());
            memoryCache = AppScanner.getUsedMemory();

            if ((appList != null) && (appList.size() != 0)) {
              uiHandler.sendEmptyMessage(1);

              if (isFirstLoad)
                AnalyticsLogger.logEvent(MainActivity.this, "Main_event_firstLoadApps");
              else
                AnalyticsLogger.logEvent(MainActivity.this, "Main_event_reloadApps");
            }
            else {
              uiHandler.sendEmptyMessage(2);
            }

            isFirstLoad = false;
          }
        }).start();
      }
    }

    if (SwitchPrefs.isChargingLockerDisabled(getApplicationContext())) {
      batteryScreenLayout.setVisibility(View.VISIBLE);
      batteryLine.setVisibility(View.VISIBLE);
      batteryText.setText(R.string.result_screen_save_on_des);
      batteryButton.setVisibility(View.VISIBLE);
    }
    else {
      batteryScreenLayout.setVisibility(View.GONE);
      batteryLine.setVisibility(View.GONE);
    }

  }

  /**
   * A second Back press within 2000 ms exits. While the clean dialog is showing, the key goes to
   * the default handling.
   */
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;

    if ((!CleanDialog.isShowing()) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
      if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
        ToastUtils.makeToast(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
        this.lastBackPressTime = System.currentTimeMillis();
      }
      else {
        AnalyticsLogger.logEvent(this, "App_exited_for_double");
        finish();
      }
    }
    else {
      bool = super.onKeyDown(paramInt, paramKeyEvent);
    }

    return bool;
  }

  protected void onDestroy()
  {
    // Left untouched while the clean dialog is showing, so a clean already in progress keeps its
    // state.
    if (!CleanDialog.isShowing()) {
      BoostAccessibilityService.resetState();
    }
    if (this.appList != null) {
      Iterator localIterator = this.appList.iterator();

      while (localIterator.hasNext()) {
        AppInfo localAppInfo = (AppInfo)localIterator.next();
        Drawable localDrawable = localAppInfo.getIcon(this);
        if (localDrawable != null) {
          // Clearing the callback drops the drawable's reference back to its view.
          localDrawable.setCallback(null);
          localAppInfo.icon = null;
        }
      }
      this.appList.clear();
    }

    // onCreate always registers the receiver, so this unregister has a matching registration.
    unregisterReceiver(this.accessibilityReceiver);
    this.accessibilityReceiver = null;

    if (this.pendingTask != null) {
      this.pendingTask.cancel();
    }

    ResourceReleaser.release();

    super.onDestroy();
  }

  protected void onStart()
  {
    super.onStart();
  }

  protected void onStop()
  {
    super.onStop();

    // Closes the hint popup before the window goes to the background.
    dismissPopup();
  }
}
