/*
 * Runs a photo adjustment screen. It reads the bitmap in the static EditingActivity.currentBitmap
 * and lets the user tune it with nine tool buttons and their sliders. On Next it writes a snapshot
 * of the edited frame back to that same field. Tapping a tool highlights it, hides every settings
 * panel, shows that tool's panel and slides the panel area up. Every slider but the temperature
 * one uses SeekListener, which reruns applyFilters; that method rebuilds the image from
 * sourceBitmap through a fixed chain of ColorMatrix passes and shows the result. applyTemperature
 * instead puts a color filter on the shown view, and that filter stays over each later
 * applyFilters result.
 */
package el.photo.hd.camera.snap.video.panorama.Activity.EditActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import state.ColorLookup;

import el.photo.hd.camera.snap.video.panorama.Activity.EditingActivity;
import el.photo.hd.camera.snap.video.panorama.R;

import util.ColorStopBuilder;

import listener.CompareTouchListener;
import listener.TempSeekListener;

public class AdjustActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The bitmap taken from EditingActivity.currentBitmap in onCreate; sourceBitmap refers to the
     * same object. applyFilters reads sourceBitmap and never draws into it, so each pass starts
     * from the unedited image and slider effects do not pile up across calls.
     */
    public Bitmap originalBitmap;
    public Bitmap sourceBitmap;
    /**
     * Intermediate outputs of applyFilters. Each is replaced by a new bitmap on every call and
     * holds the image after its stage, which the next stage then reads.
     */
    public Bitmap hueSatBitmap;
    public Bitmap brightnessBitmap;
    public Bitmap glowBitmap;
    public FrameLayout mainFrame;
    /**
     * The panel area that is darkened and animated when a tool is tapped. Its background is set to
     * blacktrans on the first tap and never set back.
     */
    public FrameLayout listPanel;
    public ImageView backButton;
    public ImageView nextButton;
    public ImageView originalImage;
    public ImageView compareImage;
    public ImageView compareButton;
    public TextView hueLabel;
    public TextView saturationLabel;
    public TextView brightnessLabel;
    public TextView contrastLabel;
    public TextView temperatureLabel;
    public TextView glowLabel;
    public TextView lightnessLabel;
    public TextView vibranceLabel;
    public TextView rgbLabel;
    public ImageView hueIcon;
    public ImageView saturationIcon;
    public ImageView brightnessIcon;
    public ImageView contrastIcon;
    public ImageView temperatureIcon;
    public ImageView glowIcon;
    public ImageView lightnessIcon;
    public ImageView vibranceIcon;
    public ImageView rgbIcon;
    public LinearLayout hueButton;
    public LinearLayout saturationButton;
    public LinearLayout brightnessButton;
    public LinearLayout contrastButton;
    public LinearLayout temperatureButton;
    public LinearLayout glowButton;
    public LinearLayout lightnessButton;
    public LinearLayout vibranceButton;
    public LinearLayout rgbButton;
    public LinearLayout huePanel;
    public LinearLayout saturationPanel;
    public LinearLayout brightnessPanel;
    public LinearLayout contrastPanel;
    public LinearLayout temperaturePanel;
    public LinearLayout glowPanel;
    public LinearLayout lightnessPanel;
    public LinearLayout vibrancePanel;
    public LinearLayout rgbPanel;

    public SeekBar redBar;
    public SeekBar greenBar;
    public SeekBar blueBar;
    public SeekBar brightBar;
    public SeekBar contrastBar;
    public SeekBar hueBar;
    public SeekBar tempbar;
    public SeekBar saturationBar;
    public SeekBar glowBar;
    public SeekBar lightnessBar;
    public SeekBar vibranceBar;

    /**
     * Copies of the RGB bar positions taken during each applyFilters pass; 255 keeps a channel as
     * it is.
     */
    public int redValue;
    public int greenValue;
    public int blueValue;
    /**
     * Each matrix is replaced by a fresh one whenever it is used: contrastMatrix and hueSatMatrix
     * in applyFilters, temperatureMatrix in applyTemperature. Editing one of them between calls
     * has no lasting effect.
     */
    public ColorMatrix contrastMatrix;
    public ColorMatrix temperatureMatrix;
    public ColorMatrix hueSatMatrix;
    /**
     * Identity 4x5 color matrix in row-major order, used for the final lightness pass.
     * applyFilters overwrites only indices 4, 9 and 14, the red, green and blue offsets, all with
     * the same value. The array therefore keeps the last lightness offset between calls.
     */
    public float[] matrixValues = {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0};

    /**
     * Index into ColorLookup.entries last chosen by applyTemperature, from 0 to 36.
     */
    public int tempIndex = 0;

    @Override
    public void onClick(View view) {
        // Built on every click but started only by the tool buttons. It moves the panel area from
        // 200 pixels below its place up into it over 500 ms, and setFillAfter keeps it at the end
        // position.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (view.getId()) {
            case R.id.adjust_Back:
                // Closes without touching EditingActivity.currentBitmap, so every adjustment made
                // here is dropped.
                finish();
                break;
            case R.id.adjust_Next:
                // Renders mainFrame as it is currently drawn into a new ARGB_8888 bitmap the size
                // of the frame, so a color filter set on any view it draws is baked into the
                // output. createBitmap throws if the frame has zero width or height.
                Bitmap composedBitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(composedBitmap);
                mainFrame.draw(canvas);
                // Hands the result back through the same static field that onCreate read from.
                EditingActivity.currentBitmap = composedBitmap;
                finish();
                break;
            case R.id.lll_Br:
                // resetColors must run before the chosen icon and label are tinted, or it would
                // turn them white again. hidePanels likewise runs before the one panel is made
                // visible. Every other tool case repeats this sequence with its own views.
                resetColors();
                brightnessIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                brightnessLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                brightnessPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Cont:
                resetColors();
                contrastIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                contrastLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                contrastPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Glow:
                resetColors();
                glowIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                glowLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                glowPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Hue:
                resetColors();
                hueIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                hueLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                huePanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Lightness:
                resetColors();
                lightnessIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                lightnessLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                lightnessPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_RGB:
                resetColors();
                rgbIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                rgbLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                rgbPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Sat:
                resetColors();
                saturationIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                saturationLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                saturationPanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Temp:
                resetColors();
                temperatureIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                temperatureLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                temperaturePanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
            case R.id.lll_Vibrance:
                resetColors();
                vibranceIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                vibranceLabel.setTextColor(getResources().getColor(R.color.custom_main));
                hidePanels();
                vibrancePanel.setVisibility(View.VISIBLE);
                animation.setDuration(500);
                animation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(animation);
                break;
        }
    }

    /**
     * Hides all nine settings panels with GONE so they take no space. onClick calls this and then
     * shows a single panel, so at most one is open at a time.
     */
    public final void hidePanels() {
        huePanel.setVisibility(View.GONE);
        saturationPanel.setVisibility(View.GONE);
        brightnessPanel.setVisibility(View.GONE);
        contrastPanel.setVisibility(View.GONE);
        temperaturePanel.setVisibility(View.GONE);
        glowPanel.setVisibility(View.GONE);
        lightnessPanel.setVisibility(View.GONE);
        vibrancePanel.setVisibility(View.GONE);
        rgbPanel.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);

        // Both fields point at the shared bitmap. It must be non-null here, because applyFilters
        // reads its width, height and config on every slider change.
        originalBitmap = EditingActivity.currentBitmap;
        sourceBitmap = originalBitmap;

        backButton = findViewById(R.id.adjust_Back);
        backButton.setOnClickListener(this);
        nextButton = findViewById(R.id.adjust_Next);
        nextButton.setOnClickListener(this);

        // The frame that the Next button renders into the output bitmap.
        mainFrame = findViewById(R.id.adjust_fl_Main);
        originalImage = findViewById(R.id.adjust_iv_Original_Image);
        originalImage.setImageBitmap(originalBitmap);
        compareImage = findViewById(R.id.adjust_iv_CompareImage);
        // The comparison view keeps the unedited bitmap, while originalImage is later given each
        // filtered result.
        compareImage.setImageBitmap(EditingActivity.currentBitmap);
        compareButton = findViewById(R.id.adjust_iv_Compare);
        compareButton.setOnTouchListener(new CompareTouchListener(this));

        listPanel = findViewById(R.id.fl_ListPanel);
        hueButton = findViewById(R.id.lll_Hue);
        hueButton.setOnClickListener(this);
        saturationButton = findViewById(R.id.lll_Sat);
        saturationButton.setOnClickListener(this);
        brightnessButton = findViewById(R.id.lll_Br);
        brightnessButton.setOnClickListener(this);
        contrastButton = findViewById(R.id.lll_Cont);
        contrastButton.setOnClickListener(this);
        temperatureButton = findViewById(R.id.lll_Temp);
        temperatureButton.setOnClickListener(this);
        glowButton = findViewById(R.id.lll_Glow);
        glowButton.setOnClickListener(this);
        lightnessButton = findViewById(R.id.lll_Lightness);
        lightnessButton.setOnClickListener(this);
        vibranceButton = findViewById(R.id.lll_Vibrance);
        vibranceButton.setOnClickListener(this);
        rgbButton = findViewById(R.id.lll_RGB);
        rgbButton.setOnClickListener(this);

        hueIcon = findViewById(R.id.ll_Hue);
        saturationIcon = findViewById(R.id.ll_Sat);
        brightnessIcon = findViewById(R.id.ll_Br);
        contrastIcon = findViewById(R.id.ll_Cont);
        temperatureIcon = findViewById(R.id.ll_Temp);
        glowIcon = findViewById(R.id.ll_Glow);
        lightnessIcon = findViewById(R.id.ll_Lightness);
        vibranceIcon = findViewById(R.id.ll_Vibrance);
        rgbIcon = findViewById(R.id.ll_RGB);

        rgbLabel = findViewById(R.id.tv_RGB);
        hueLabel = findViewById(R.id.tv_Hue);
        saturationLabel = findViewById(R.id.tv_Sat);
        brightnessLabel = findViewById(R.id.tv_Br);
        contrastLabel = findViewById(R.id.tv_Cont);
        temperatureLabel = findViewById(R.id.tv_Temp);
        glowLabel = findViewById(R.id.tv_Glow);
        lightnessLabel = findViewById(R.id.tv_Lightness);
        vibranceLabel = findViewById(R.id.tv_Vibrance);

        huePanel = findViewById(R.id.ll_Hue_Panel);
        hueBar = findViewById(R.id.huebar);
        // Each bar gets its max and default progress before its listener is attached, so these
        // setProgress calls trigger no applyFilters pass while later bars are still unassigned.
        // For hue, 225 is the middle of 0..450. applyFilters subtracts 225, giving -225..225
        // degrees, which are clamped to -180..180; the default of 225 therefore gives no rotation.
        hueBar.setMax(450);
        hueBar.setProgress(225);
        hueBar.setOnSeekBarChangeListener(new SeekListener());

        saturationPanel = findViewById(R.id.ll_Saturation_Panel);
        saturationBar = findViewById(R.id.satbar);
        // Saturation maps to (progress + 18) / 256. Progress 0 gives about 0.07, the default 237
        // gives 255/256 (about 1), and 475 gives about 1.93.
        saturationBar.setMax(475);
        saturationBar.setProgress(237);
        saturationBar.setOnSeekBarChangeListener(new SeekListener());

        brightnessPanel = findViewById(R.id.ll_Bright_Panel);
        brightBar = findViewById(R.id.brightbar);
        // The brightness offset is progress minus 65, so 0..130 adds -65..65 to each color channel
        // and the default of 65 adds nothing.
        brightBar.setMax(130);
        brightBar.setProgress(65);
        brightBar.setOnSeekBarChangeListener(new SeekListener());

        contrastPanel = findViewById(R.id.ll_Contrast_Panel);
        contrastBar = findViewById(R.id.contbar);
        // The contrast factor is progress / 100 + 1, ranging from 1 to 2; the default of 0 leaves
        // the image as it is.
        contrastBar.setMax(100);
        contrastBar.setProgress(0);
        contrastBar.setOnSeekBarChangeListener(new SeekListener());

        // The 37 temperature stops run from blue-tinted through white (255, 255, 255) to warm.
        // applyTemperature indexes them by position, so their order and count must match its 0..36
        // range. The list is static, so it is emptied first.
        ColorLookup.entries.clear();
        ColorStopBuilder.addStop(161, 183, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(166, 187, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(171, 191, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(176, 195, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(181, 199, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(186, 203, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(191, 207, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(196, 210, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(201, 214, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(206, 217, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(211, 221, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(216, 224, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(221, 228, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(227, 232, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(236, 238, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(241, 241, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(247, 245, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(254, 250, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 255, 255, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 248, 248, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 244, 242, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 243, 234, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 240, 228, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 235, 220, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 232, 213, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 231, 204, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 223, 194, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 219, 186, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 215, 177, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 209, 163, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 204, 153, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 199, 143, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 193, 132, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 187, 120, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 177, 101, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 169, 87, ColorLookup.entries);
        ColorStopBuilder.addStop(255, 161, 72, ColorLookup.entries);

        temperaturePanel = findViewById(R.id.ll_Temp_Panel);
        tempbar = findViewById(R.id.tempbar);
        // Temperature progress 0..100 becomes stop index round(progress / 2.78). The default 50
        // gives 17.99, rounded to 18, which is the white stop (255, 255, 255), so it adds no tint.
        // Progress 100 gives 35.97, rounded to 36, the last stop.
        tempbar.setMax(100);
        tempbar.setProgress(50);
        tempbar.setOnSeekBarChangeListener(new TempSeekListener(AdjustActivity.this));

        glowPanel = findViewById(R.id.ll_Glow_Panel);
        glowBar = findViewById(R.id.glowbar);
        // The glow scale is (progress + 250) / 255. The default 0 gives 250/255, about 0.98, and
        // 50 gives 300/255, about 1.18.
        glowBar.setMax(50);
        glowBar.setProgress(0);
        glowBar.setOnSeekBarChangeListener(new SeekListener());

        lightnessPanel = findViewById(R.id.ll_Lightness_Panel);
        lightnessBar = findViewById(R.id.lightbar);
        // The lightness offset is progress + 100 - 300, so 0..400 maps to -200..200 and the
        // default of 200 adds nothing.
        lightnessBar.setMax(400);
        lightnessBar.setProgress(200);
        lightnessBar.setOnSeekBarChangeListener(new SeekListener());

        vibrancePanel = findViewById(R.id.ll_Vibrance_Panel);
        vibranceBar = findViewById(R.id.Vibrancebar);
        // The vibrance rate is the raw progress 0..10. A rate of 1 is the identity, 0 turns each
        // color into its luminance grey, and higher values push colors further from that grey.
        vibranceBar.setMax(10);
        vibranceBar.setProgress(1);
        vibranceBar.setOnSeekBarChangeListener(new SeekListener());

        rgbPanel = findViewById(R.id.ll_RGB_Panel);
        redBar = findViewById(R.id.redbar);
        blueBar = findViewById(R.id.bluebar);
        greenBar = findViewById(R.id.greenbar);
        redBar.setMax(512);
        // 255 makes a channel multiplier of 1 in applyFilters, which keeps the channel
        // unchanged. Values above 255 raise the channel.
        redBar.setProgress(255);
        redBar.setOnSeekBarChangeListener(new SeekListener());
        blueBar.setMax(512);
        blueBar.setProgress(255);
        blueBar.setOnSeekBarChangeListener(new SeekListener());
        greenBar.setMax(512);
        greenBar.setProgress(255);
        greenBar.setOnSeekBarChangeListener(new SeekListener());

        // Starts with every tool icon and label unhighlighted until one is tapped.
        resetColors();
    }

    // Tints every tool icon and label back to white
    public final void resetColors() {
        rgbIcon.setColorFilter(getResources().getColor(R.color.white));
        hueIcon.setColorFilter(getResources().getColor(R.color.white));
        saturationIcon.setColorFilter(getResources().getColor(R.color.white));
        brightnessIcon.setColorFilter(getResources().getColor(R.color.white));
        contrastIcon.setColorFilter(getResources().getColor(R.color.white));
        temperatureIcon.setColorFilter(getResources().getColor(R.color.white));
        glowIcon.setColorFilter(getResources().getColor(R.color.white));
        vibranceIcon.setColorFilter(getResources().getColor(R.color.white));
        lightnessIcon.setColorFilter(getResources().getColor(R.color.white));
        hueLabel.setTextColor(getResources().getColor(R.color.white));
        rgbLabel.setTextColor(getResources().getColor(R.color.white));
        saturationLabel.setTextColor(getResources().getColor(R.color.white));
        brightnessLabel.setTextColor(getResources().getColor(R.color.white));
        contrastLabel.setTextColor(getResources().getColor(R.color.white));
        temperatureLabel.setTextColor(getResources().getColor(R.color.white));
        glowLabel.setTextColor(getResources().getColor(R.color.white));
        lightnessLabel.setTextColor(getResources().getColor(R.color.white));
        vibranceLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Attached to every bar except tempbar. Any progress change, whether from the user or from
     * code, reruns the whole applyFilters chain, since each pass starts from sourceBitmap and
     * reads every bar's current value.
     */
    public class SeekListener implements
            SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seek,
                                      int progress, boolean fromUser) {
            applyFilters();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Scales red, green and blue by the chosen stop over 255 and sets that as originalImage's
     * color filter, replacing any earlier one. For example, progress 0 gives index 0 and stop
     * (161, 183, 255), so red is multiplied by about 0.63, green by about 0.72 and blue by 1.
     * Progress 100 gives stop (255, 161, 72), which keeps red and cuts blue to about 0.28. The
     * bitmap itself is not changed, and applyFilters never clears this filter.
     */
    public void applyTemperature() {
        int temperature = tempbar.getProgress();
        // Requires that ColorLookup.entries holds at least 37 stops, which onCreate fills;
        // tempbar's max of 100 keeps the index at 36 or less.
        tempIndex = (int) Math.round(temperature / 2.78);
        int r = ColorLookup.entries.get(tempIndex).red;
        int g = ColorLookup.entries.get(tempIndex).green;
        int b = ColorLookup.entries.get(tempIndex).blue;
        float rMult = (float) r / 255;
        float gMult = (float) g / 255;
        float bMult = (float) b / 255;
        temperatureMatrix = new ColorMatrix();
        temperatureMatrix.set(new float[]{
                rMult, 0, 0, 0, 0,
                0, gMult, 0, 0, 0,
                0, 0, bMult, 0, 0,
                0, 0, 0, 1, 0
        });
        originalImage.setColorFilter(new ColorMatrixColorFilter(temperatureMatrix));
    }

    // lower, higher
    private static final int MIN_ROTATION = -180;
    private static final int MAX_ROTATION = 180;

    /**
     * Post-concatenates a hue rotation onto matrix, so it acts after whatever the matrix already
     * does. hue is in degrees; it is clamped to -180..180 and converted to radians as pi times hue
     * / 180. For example, hue bar 315 gives hue 90, radians pi/2, cos 0 and sin 1. At exactly 0
     * nothing is added and matrix is left unchanged.
     */
    public void applyHueRotate(ColorMatrix matrix, float hue) {
        float radians;
        float cosVal;
        float sinVal;
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;

        // Progress 0..45 all give -180 and 405..450 all give 180, so the rotation stays the same
        // across each end of the bar.
        hue = Math.min(MAX_ROTATION, Math.max(MIN_ROTATION, hue));
        radians = (float) Math.PI * (hue / MAX_ROTATION);
        if (radians != 0) {
            cosVal = (float) Math.cos(radians);
            sinVal = (float) Math.sin(radians);
            // The array lists 25 values. ColorMatrix uses the first 20 as its four five-wide rows,
            // and the fourth row leaves alpha unchanged.
            matrix.postConcat(new ColorMatrix(new float[]{
                    lumR + cosVal * (1 - lumR) + sinVal * (-lumR),
                    lumG + cosVal * (-lumG) + sinVal * (-lumG),
                    lumB + cosVal * (-lumB) + sinVal * (1 - lumB),
                    0, 0,
                    lumR + cosVal * (-lumR) + sinVal * (0.143f),
                    lumG + cosVal * (1 - lumG) + sinVal * (0.14f),
                    lumB + cosVal * (-lumB) + sinVal * (-0.283f),
                    0, 0,
                    lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)),
                    lumG + cosVal * (-lumG) + sinVal * (lumG),
                    lumB + cosVal * (1 - lumB) + sinVal * (lumB),
                    0, 0, 0, 0, 0, 1, 0,
                    0, 0, 0, 0, 1
            }));
        }
    }

    /**
     * Post-concatenates a blend of each color with its luminance grey, weighted by rate. For
     * example, rate 2 gives inverseRate -1 and shifts of -0.2999, -0.587 and -0.114, so the red
     * row becomes 1.7001, -0.587, -0.114.
     */
    public void applyVibrance(ColorMatrix matrix, float rate) {
        float lumR = 0.2999f;
        float lumG = 0.587f;
        float lumB = 0.114f;

        // At rate 1 this is 0, so every shift is 0 and the matrix is the identity. Every row takes
        // each channel's shift and adds rate times its own channel, so rows sum to about 1 and
        // greys stay grey: rate 0 gives the grey of each colour's luminance, and rate 2 doubles
        // each colour's distance from that grey.
        float inverseRate = 1 - rate;

        float redShift = lumR * inverseRate;
        float greenShift = lumG * inverseRate;
        float blueShift = inverseRate * lumB;

        // Uses the same 25-value layout as applyHueRotate; ColorMatrix reads only the first 20
        // values.
        matrix.postConcat(new ColorMatrix(new float[]{
                redShift + rate, greenShift, blueShift, 0, 0,
                redShift, greenShift + rate, blueShift, 0, 0,
                redShift, greenShift, rate + blueShift, 0, 0, 0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        }));
    }


    /**
     * Rebuilds the shown image from sourceBitmap in this order: saturation, hue and vibrance; then
     * contrast and brightness; then glow; then the RGB multiplier; then lightness. Each stage reads
     * the bitmap written by the stage before it, so reordering the stages changes the result.
     */
    public void applyFilters() {
        int vibrance = vibranceBar.getProgress();
        hueSatMatrix = new ColorMatrix();
        // setSaturation replaces the fresh matrix, and hue and then vibrance are
        // post-concatenated. Pixels therefore get saturation first, then hue rotation, then
        // vibrance, all in one draw.
        hueSatMatrix.setSaturation((saturationBar.getProgress() + 18) / 256.0f);
        int hue = hueBar.getProgress();
        // The hue bar's default of 225 gives 0 degrees, which applyHueRotate skips.
        applyHueRotate(hueSatMatrix, hue - 225);
        applyVibrance(hueSatMatrix, vibrance);

        // Every intermediate bitmap uses sourceBitmap's size and config, so all stages line up
        // pixel for pixel. Each call allocates eight such bitmaps.
        Bitmap tmpBitmap1 = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas tmpCanvas1 = new Canvas(tmpBitmap1);
        Paint paint1 = new Paint();
        paint1.setColorFilter(new ColorMatrixColorFilter(hueSatMatrix));
        tmpCanvas1.drawBitmap(sourceBitmap, 0, 0, paint1);

        hueSatBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas hsCanvas = new Canvas(hueSatBitmap);
        ColorMatrix colorMatrix = new ColorMatrix();
        Paint paint = new Paint();
        // This is the identity matrix, so this draw only copies tmpBitmap1 into hueSatBitmap. The
        // later identity passes do the same for brightnessBitmap and glowBitmap.
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        hsCanvas.drawBitmap(tmpBitmap1, 0, 0, paint);

        Bitmap tmpBitmap2 = Bitmap.createBitmap(hueSatBitmap.getWidth(), hueSatBitmap.getHeight(), hueSatBitmap.getConfig());
        Canvas tmpCanvas2 = new Canvas(tmpBitmap2);

        // Brightness and contrast share one matrix: out = channel * contrast + brightness. For
        // example, brightness bar 100 and contrast bar 50 give an offset of 35 and a factor of
        // 1.5, so a channel value of 100 becomes 185. Scaling is done around 0, so raising
        // contrast also brightens the image.
        float brightness = brightBar.getProgress() - 65;
        float contrast = contrastBar.getProgress() / 100.0f + 1;
        // The raw bar positions are stored in the static ColorLookup fields, not the derived
        // offset and factor.
        ColorLookup.lastBrightness = brightBar.getProgress();
        ColorLookup.lastContrast = contrastBar.getProgress();
        contrastMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });
        Paint paint2 = new Paint();


        paint2.setColorFilter(new ColorMatrixColorFilter(contrastMatrix));
        tmpCanvas2.drawBitmap(hueSatBitmap, 0, 0, paint2);

        brightnessBitmap =
                Bitmap.createBitmap(hueSatBitmap.getWidth(), hueSatBitmap.getHeight(), hueSatBitmap.getConfig());
        Canvas brCanvas = new Canvas(brightnessBitmap);
        ColorMatrix brColorMatrix = new ColorMatrix();
        Paint brPaint = new Paint();
        brPaint.setColorFilter(new ColorMatrixColorFilter(brColorMatrix));
        brCanvas.drawBitmap(tmpBitmap2, 0, 0, brPaint);

        Bitmap tmpBitmap4 = Bitmap.createBitmap(brightnessBitmap.getWidth(), brightnessBitmap.getHeight(), brightnessBitmap.getConfig());
        Canvas tmpCanvas4 = new Canvas(tmpBitmap4);
        // Glow is a uniform scale of all three channels by (progress + 250) / 255. At the default
        // of 0 it multiplies each channel by about 0.98.
        int glow = glowBar.getProgress() + 250;
        ColorMatrix glowMatrix = new ColorMatrix();
        float glowScale = (float) glow / 255;
        glowMatrix.set(new float[]{
                glowScale, 0, 0, 0, 0,
                0, glowScale, 0, 0, 0,
                0, 0, glowScale, 0, 0,
                0, 0, 0, 1, 0
        });
        Paint paint4 = new Paint();
        paint4.setColorFilter(new ColorMatrixColorFilter(glowMatrix));
        tmpCanvas4.drawBitmap(brightnessBitmap, 0, 0, paint4);

        glowBitmap = Bitmap.createBitmap(brightnessBitmap.getWidth(), brightnessBitmap.getHeight(), brightnessBitmap.getConfig());
        Canvas glowCanvas = new Canvas(glowBitmap);
        ColorMatrix glowColorMatrix = new ColorMatrix();
        Paint glowPaint = new Paint();
        glowPaint.setColorFilter(new ColorMatrixColorFilter(glowColorMatrix));
        glowCanvas.drawBitmap(tmpBitmap4, 0, 0, glowPaint);

        // Lightness is written into the shared matrixValues offsets and adds the same value to
        // red, green and blue after the RGB scaling. For example, bar 300 gives 300 + 100 - 300 =
        // 100, so a channel value of 120 becomes 220.
        float lightness = lightnessBar.getProgress() + 100 - 300;
        matrixValues[4] = lightness;
        matrixValues[9] = lightness;
        matrixValues[14] = lightness;

        // Copied into fields so the RGB readings from this pass stay available after it ends.
        redValue = redBar.getProgress();
        greenValue = greenBar.getProgress();
        blueValue = blueBar.getProgress();

        // Each channel is scaled by its bar over 255: 255 keeps it, 0 clears it and 512 about
        // doubles it.
        ColorMatrix rgbMatrix = new ColorMatrix();
        rgbMatrix.setScale(redValue / 255f, greenValue / 255f, blueValue / 255f, 1);

        Bitmap tmpBitmap5 = Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas tmpCanvas5 = new Canvas(tmpBitmap5);
        Paint paint5 = new Paint();

        paint5.setColorFilter(new ColorMatrixColorFilter(rgbMatrix));
        tmpCanvas5.drawBitmap(glowBitmap, 0, 0, paint5);

        // Replaced on each call and shown in originalImage. A color filter already set on that
        // view by applyTemperature still applies on top of it.
        resultBitmap =
                Bitmap.createBitmap(glowBitmap.getWidth(), glowBitmap.getHeight(), glowBitmap.getConfig());
        Canvas resultCanvas = new Canvas(resultBitmap);
        ColorMatrix resultColorMatrix = new ColorMatrix(matrixValues);
        Paint resultPaint = new Paint();
        resultPaint.setColorFilter(new ColorMatrixColorFilter(resultColorMatrix));
        resultCanvas.drawBitmap(tmpBitmap5, 0, 0, resultPaint);
        originalImage.setImageBitmap(resultBitmap);
    }

    /**
     * The last image built by applyFilters; it stays null until applyFilters first runs.
     */
    public Bitmap resultBitmap;
}
