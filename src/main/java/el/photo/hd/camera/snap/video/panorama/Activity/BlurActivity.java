/*
 * Lets the user blur the picture held in EditingActivity.currentBitmap in four modes (simple,
 * linear, radial, pixelate) and writes the result back to that same field. onCreate wires every
 * control, sizes the frames to the bitmap, restores the last chosen blur variant from
 * SharedPreferences and starts a BlurTask. That task builds the chosen variant on a worker thread,
 * and on its first run the other four as well. onPostExecute then shows the result as an overlay.
 * drawBlurMask cuts a soft-edged transparent circle or band out of the overlay at the touch point,
 * so the focus area is left clear. The Done button hides every control and the guide lines,
 * renders the container into a bitmap and crops it to its opaque pixels before finishing.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import el.photo.hd.camera.snap.video.panorama.R;

import d7.BlurBrushView;
import d7.FilterIntensityController;

import q7.BoxBlurFilter;
import q7.FilterPipeline;
import q7.GlassBlurFilter;
import q7.PixelateFilter;

import util.ColorStopBuilder;

import k6.ImageEffects;

import x6.BlurBrushSizeListener;
import x6.BlurCompareTouchListener;
import x6.BlurRadiusListener;
import x6.OriginalImageClickListener;
import x6.PixelSizeListener;
import x6.PixelateBrushSizeListener;
import x6.PixelateCompareTouchListener;
import x6.RadialCompareTouchListener;

public class BlurActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /**
     * Holds the unscaled bitmap from the most recent BlurTask; each onPostExecute overwrites it.
     */
    public static Bitmap lastResult;
    /**
     * Screen width in pixels, filled by readScreenWidth; drawBlurMask derives the soft-edge radius
     * from it.
     */
    public static float screenWidth;
    public Bitmap glassBitmap;
    public Bitmap boxBitmap;
    public Bitmap pixelBitmap;
    /**
     * The current blur variant, scaled to baseBitmap's size; drawBlurMask copies it into the
     * overlay, so it stays null until a BlurTask finishes or an option is picked.
     */
    public Bitmap blurredBitmap;
    public FrameLayout listPanel;
    public Bitmap resultBitmap;
    public FrameLayout blurMainFrame;
    public ImageView overlayImage;
    public LinearLayout blurTabLayout;
    public SeekBar overlaySeek;
    public LinearLayout brushTabLayout;
    /**
     * Draws the inner solid guide line of the focus area; Done sets it to transparent so the line
     * is left out of the saved image, and onResume sets it back to white.
     */
    public Paint solidPaint;
    public LinearLayout resetTabLayout;
    /**
     * Draws the outer dashed guide line (20 px on, 25 px off); its colour is switched together
     * with solidPaint's.
     */
    public Paint dashedPaint;
    public ImageView blurTabIcon;
    public ImageView pixelBlurIcon;
    public ImageView brushTabIcon;
    public ImageView compareButton;
    public Bitmap pixelatedBitmap;
    public ImageView compareImage;
    public RelativeLayout pixelateLayout;
    public ImageView originalImage;
    public FrameLayout pixelateListPanel;
    public ImageView resetTabIcon;
    public FrameLayout pixelateMainFrame;
    public LinearLayout blurImagePanel;
    public LinearLayout pixelateBrushTab;
    public LinearLayout brushSizePanel;
    public LinearLayout pixelateTab;
    public LinearLayout footer;
    public LinearLayout pixelateResetTab;
    public SeekBar blurRadiusSeek;
    public ImageView pixelateBrushIcon;
    public SeekBar brushSizeSeek;
    public ImageView pixelateCompareButton;
    public TextView blurLabel;
    public ImageView pixelateCompareImage;
    public TextView brushLabel;
    public ImageView pixelateOriginalImage;
    public TextView resetLabel;
    public ImageView pixelateIcon;
    /**
     * The input picture for the simple-blur brush and for setBlurIntensity.
     */
    public Bitmap sourceBitmap;
    public ImageView pixelateResetIcon;
    /**
     * The input picture for the pixelate screen; pixelationUpdate reads it to build
     * pixelatedBitmap.
     */
    public Bitmap pixelateSource;
    public LinearLayout pixelateBrushPanel;
    public LinearLayout pixelateFooter;
    public LinearLayout pixelPanel;
    /**
     * Screen width in pixels; a linear focus band and its guide lines span from x 0 to this value.
     */
    public int displayWidth;
    public SeekBar pixelateBrushSeek;
    public RelativeLayout completeImageLayout;
    public SeekBar pixelSizeSeek;
    public TextView pixelateBrushLabel;
    public ImageView doneButton;
    public TextView pixelateLabel;
    public BlurBrushView blurBrushView;
    public TextView pixelateResetLabel;
    public BlurBrushView pixelateBrushView;
    public SharedPreferences prefs;
    public RelativeLayout dslrLayout;
    public LinearLayout radialSeekPanel;
    public SharedPreferences.Editor prefsEditor;
    public ImageView radialTypeImage;
    public ImageView radialCompareButton;
    public ImageView radialCompareImage;
    public RelativeLayout radialLayout;
    public ImageView radialBlurIcon;
    public LinearLayout radialFooter;
    public RelativeLayout container;
    public SeekBar radialSeek;
    public ImageView baseImage;
    public ImageView simpleBlurIcon;
    public ImageView previewSimple;
    public ImageView previewLine;
    public TextView linearBlurLabel;
    public ImageView previewGlass;
    public TextView radialBlurLabel;
    public ImageView previewBox;
    public TextView pixelBlurLabel;
    public ImageView previewPixel;
    public TextView simpleBlurLabel;
    public LinearLayout linearBlurTab;
    public ImageView backButton;
    public LinearLayout pixelBlurTab;
    /**
     * Input to every filter in BlurTask and in the createXxxBlur helpers.
     */
    public Bitmap originalBitmap;
    public LinearLayout radialBlurTab;
    /**
     * Every blur variant is scaled to this bitmap's width and height before it is shown, so
     * overlay and base image line up pixel for pixel.
     */
    public Bitmap baseBitmap;
    public LinearLayout simpleBlurTab;
    public Bitmap simpleBitmap;
    public ImageView linearBlurIcon;
    public Bitmap lineBitmap;
    public Boolean touched = false;
    /**
     * Overwritten in onCreate from the image size, and again by each drawBlurMask call, which sets
     * it to screenWidth / 10.
     */
    public float blurRadius = 60.0f;
    /**
     * drawBlurMask treats "linear" as a horizontal band and any other value as a circle.
     */
    public String blurShape = "circle";
    /**
     * onCreate sets it to offset + 1, so it is 2 when the starting radius is derived from the
     * image size.
     */
    public int divisor = 4;
    /**
     * Centre of the focus area in overlay coordinates; BlurTask uses it for the radial variant. It
     * stays 0 until the first onPostExecute centres it or a touch sets it.
     */
    public float touchX = 0.0f;
    public float touchY = 0.0f;
    /**
     * True until the first BlurTask has delivered its result; while true, onClick ignores the five
     * variant options.
     */
    public boolean firstLoad = true;
    /**
     * Makes the first BlurTask build all five variants; it is cleared after that run, so later
     * runs rebuild only the selected variant.
     */
    public boolean computeNeeded = true;
    public int imageHeight = 0;
    /**
     * Added to the overlay seek progress, so a seek range of 0..254 maps to alpha 1..255.
     */
    public int offset = 1;
    public int overlayAlpha = 0;
    /**
     * Circle radius, or the basis of the band half-height, in overlay pixels; the radial seek bar
     * and the first onPostExecute set it.
     */
    public int brushRadius = 250;
    public int pixelateSize = 50;
    /**
     * Keeps only one BlurTask running: it is cleared when a task starts and set again in
     * onPostExecute.
     */
    public boolean taskIdle = true;
    /**
     * Option views, indexed in step with txtoptions so that focusselectedfirst can restyle each
     * view together with its label.
     */
    public View[] Options = new View[5];
    public TextView[] txtoptions = new TextView[5];
    public int imageWidth = 0;

    /**
     * Runs originalBitmap through a one-stage box-blur pipeline at intensity 100. The filter is
     * installed as the current filter and added to the list, the pipeline is rebuilt, the
     * intensity is set through a controller, and it is rebuilt again before processing.
     */
    public Bitmap createBoxBlur() {
        FilterPipeline filterPipeline = new FilterPipeline(this);
        BoxBlurFilter boxBlurFilter = new BoxBlurFilter();
        filterPipeline.filter = boxBlurFilter;
        filterPipeline.filters.add(filterPipeline.filter);
        filterPipeline.rebuild();
        new FilterIntensityController(boxBlurFilter).setIntensity(100);
        filterPipeline.rebuild();
        return filterPipeline.process(this.originalBitmap);
    }

    /**
     * Applies the white colour resource to the four mode icons and their labels through
     * changeDrawableColor. Callers then apply custom_main to the one mode being selected.
     */
    public final void resetBlurTypeTints() {
        ColorStopBuilder.changeDrawableColor(this, R.color.white, this.simpleBlurIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, this.radialBlurIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, this.linearBlurIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, this.pixelBlurIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, this.radialBlurLabel);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, this.simpleBlurLabel);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, this.linearBlurLabel);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, this.pixelBlurLabel);
    }

    /**
     * Hides the three mode layouts so that the caller can make exactly one of them visible
     * afterwards.
     */
    public final void hideBlurViews() {
        this.radialLayout.setVisibility(View.GONE);
        this.dslrLayout.setVisibility(View.GONE);
        this.pixelateLayout.setVisibility(View.GONE);
    }

    /**
     * Highlights the option whose view id is viewId and resets the other four. An id not found in
     * Options leaves all five unselected.
     */
    public void focusselectedfirst(int viewId) {
        for (int index = 0; index < this.Options.length; index++) {
            if (this.Options[index].getId() == viewId) {
                this.Options[index].setBackgroundResource(R.drawable.new_crop_btn);
                ColorStopBuilder.changeDrawableColor(this, R.color.colorAccent, this.txtoptions[index]);
            } else {
                this.Options[index].setBackgroundResource(R.drawable.crop_buttons);
                ColorStopBuilder.changeDrawableColor(this, R.color.white, this.txtoptions[index]);
            }
        }
    }

    /**
     * Same pipeline sequence as createBoxBlur, with a glass-blur filter at intensity 100.
     */
    public Bitmap createGlassBlur() {
        FilterPipeline filterPipeline = new FilterPipeline(this);
        GlassBlurFilter glassBlurFilter = new GlassBlurFilter();
        filterPipeline.filter = glassBlurFilter;
        filterPipeline.filters.add(filterPipeline.filter);
        filterPipeline.rebuild();
        new FilterIntensityController(glassBlurFilter).setIntensity(100);
        filterPipeline.rebuild();
        return filterPipeline.process(this.originalBitmap);
    }

    /**
     * Reads the default display's width into the static screenWidth. onCreate calls it before the
     * first drawBlurMask, which divides this width by 10.
     */
    public void readScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Same pipeline sequence as createBoxBlur, but with a pixelate filter at intensity 10 instead
     * of 100.
     */
    public Bitmap createPixelBlur() {
        FilterPipeline filterPipeline = new FilterPipeline(this);
        PixelateFilter pixelateFilter = new PixelateFilter();
        filterPipeline.filter = pixelateFilter;
        filterPipeline.filters.add(filterPipeline.filter);
        filterPipeline.rebuild();
        new FilterIntensityController(pixelateFilter).setIntensity(10);
        filterPipeline.rebuild();
        return filterPipeline.process(this.originalBitmap);
    }

    // Cuts the focus area out of the blurred bitmap and shows the result with its guide lines in the overlay.
    public Bitmap drawBlurMask(int brushSize, float x, float y) {
        // There is nothing to mask until the first BlurTask has delivered blurredBitmap.
        if (blurredBitmap == null) return null;
        brushRadius = brushSize;
        // Half-height of a linear band: half the radius plus 30 px. For example, brushRadius 250
        // gives d = 155, so the band runs from y - 155 to y + 155.
        int d = (brushRadius / 2) + 30;
        // The soft edge scales with the screen: a screen 1080 px wide gives a 108 px blur on the
        // mask edge.
        blurRadius = screenWidth / 10.0f;
        // A fresh ARGB_8888 canvas is used each time, so no earlier mask remains in the overlay.
        Bitmap tempBitmap = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(tempBitmap);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        // The BlurMaskFilter feathers the shape's edge, so the cut-out fades between sharp and
        // blurred instead of ending in a hard line.
        p.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        p.setAntiAlias(true);
        Path path = new Path();
        if (this.blurShape.equals("linear")) {
            path.addRect(0, y - d, displayWidth, y + d, Path.Direction.CW);
        } else {
            path.addCircle(x, y, brushRadius, Path.Direction.CW);
        }
        // The type icon is switched here so that it always matches the shape just built.
        if (this.blurShape.equals("linear")) {
            radialTypeImage.setImageResource(R.drawable.blur_linear);
        } else {
            radialTypeImage.setImageResource(R.drawable.blur_radial);
        }
        // Paints the feathered shape first; the following SRC_OUT draw keeps blurredBitmap only
        // where this shape left the canvas empty.
        c.drawPath(path, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // The mask filter is cleared so that the bitmap itself is copied without a blurred edge.
        p.setMaskFilter(null);
        c.drawBitmap(blurredBitmap, 0, 0, p);
        // Guide lines: the solid ones sit 15 px inside the band edges and the dashed ones 30 px
        // outside. For example, y = 500 and d = 155 give solid lines at 360 and 640 and dashed
        // lines at 315 and 685.
        if (this.blurShape.equals("linear")) {
            c.drawLine(0, y - d + 15, displayWidth, y - d + 15, solidPaint);
            c.drawLine(0, y + d - 15, displayWidth, y + d - 15, solidPaint);
            c.drawLine(0, y - d - 30, displayWidth, y - d - 30, dashedPaint);
            c.drawLine(0, y + d + 30, displayWidth, y + d + 30, dashedPaint);
        } else {
            // For a circle of radius 250 the solid guide has radius 220 and the dashed guide has
            // radius 280.
            c.drawCircle(x, y, brushRadius - 30.0f, solidPaint);
            c.drawCircle(x, y, brushRadius + 30.0f, dashedPaint);
        }
        overlayImage.setImageBitmap(tempBitmap);
        // Returns the unmasked source rather than tempBitmap; the masked image only reaches the
        // screen through overlayImage.
        return blurredBitmap;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if there are none.
    public Bitmap cropToOpaqueRegion(Bitmap bitmap) {
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // A pixel counts when its alpha byte (bits 24 to 31) is above zero. The bounds
                // start out inverted (min at the size, max at -1), so a fully transparent bitmap
                // never passes the final check.
                if (((bitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        // The bounds are inclusive, hence the + 1. For example, opaque pixels only at (3,5) and
        // (7,9) give a 5×5 crop starting at (3,5).
        return (maxX >= minX && maxY >= minY) ? Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1) : null;
    }

    /**
     * Pixelates by shrinking pixelateSource to val×val without filtering and stretching it back.
     * For example, a 1000×800 source with val 50 gives blocks of 20×16 px. val must be at least 1,
     * because createScaledBitmap rejects zero sizes.
     */
    public void pixelationUpdate(int val) {
        pixelatedBitmap = Bitmap.createScaledBitmap(pixelateSource, val, val, false);
        pixelatedBitmap = Bitmap.createScaledBitmap(pixelatedBitmap, pixelateSource.getWidth(), pixelateSource.getHeight(), false);
    }

    /**
     * Builds a one-stage glass-blur pipeline, passes intensity to the controller's callback when
     * there is one, and shows sourceBitmap processed by that pipeline in originalImage. onCreate
     * and the Reset tab call it with 15.
     */
    public void setBlurIntensity(int intensity) {
        FilterPipeline filterPipeline = new FilterPipeline(this);
        GlassBlurFilter glassBlurFilter = new GlassBlurFilter();
        filterPipeline.filter = glassBlurFilter;
        filterPipeline.filters.add(filterPipeline.filter);
        filterPipeline.rebuild();
        FilterIntensityController.IntensityCallback intensityCallback = new FilterIntensityController(glassBlurFilter).callback;
        if (intensityCallback != null) {
            intensityCallback.onIntensityChanged(intensity);
        }
        filterPipeline.rebuild();
        originalImage.setImageBitmap(filterPipeline.process(sourceBitmap));
    }

    @Override
    public void onClick(View view) {
        // The five blur options show variants that the first BlurTask builds, so until its result
        // is in they do nothing.
        if (firstLoad && Arrays.asList(Options).contains(view)) return;
        // Used by the tab cases to slide their panel up from 200 px below; alphaAnimation fades
        // the container in when the mode changes.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        switch (view.getId()) {
            case R.id.blur_iiv_Blur:
                // Blur tab: shows the blur-strength panel instead of the brush-size panel and
                // slides the panel in.
                resetBlurTabTints();
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, blurTabIcon);
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, blurLabel);
                brushSizePanel.setVisibility(View.GONE);
                blurImagePanel.setVisibility(View.VISIBLE);
                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(translateAnimation);
                return;
            // Brush tab: the reverse of the Blur tab, showing the brush-size panel.
            case R.id.blur_iiv_Brush:
                resetBlurTabTints();
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, brushTabIcon);
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, brushLabel);
                brushSizePanel.setVisibility(View.VISIBLE);
                blurImagePanel.setVisibility(View.GONE);
                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(true);
                listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                listPanel.startAnimation(translateAnimation);
                return;
            // Reset puts the simple-blur screen back to its start values: intensity 15, both seek
            // bars at 20, and a cleared brush view.
            case R.id.blur_iiv_Reset:
                resetBlurTabTints();
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, resetTabIcon);
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, resetLabel);
                listPanel.setBackgroundColor(Color.TRANSPARENT);
                brushSizePanel.setVisibility(View.INVISIBLE);
                blurImagePanel.setVisibility(View.GONE);
                setBlurIntensity(15);
                brushSizeSeek.setProgress(20);
                blurRadiusSeek.setProgress(20);
                blurBrushView.reset();
                return;
            case R.id.buttonDone:
                // Done first hides every control and turns the guide paints transparent, so that
                // the container drawn below shows only the image.
                listPanel.setVisibility(View.GONE);
                listPanel.setBackgroundColor(Color.TRANSPARENT);
                brushSizePanel.setVisibility(View.GONE);
                blurImagePanel.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                compareButton.setVisibility(View.GONE);
                pixelateCompareButton.setVisibility(View.GONE);
                pixelateListPanel.setVisibility(View.GONE);
                pixelateListPanel.setBackgroundColor(Color.TRANSPARENT);
                pixelateBrushPanel.setVisibility(View.GONE);
                pixelPanel.setVisibility(View.GONE);
                pixelateFooter.setVisibility(View.GONE);
                radialCompareButton.setVisibility(View.GONE);
                radialSeekPanel.setVisibility(View.GONE);
                radialFooter.setVisibility(View.GONE);
                solidPaint.setColor(Color.TRANSPARENT);
                dashedPaint.setColor(Color.TRANSPARENT);

                // Redraws the mask with the now-transparent paints, so the guide lines disappear
                // from the overlay before it is captured.
                drawBlurMask(brushRadius, touchX, touchY);
                Bitmap tmpMaskingBitmap;
                // Captures whatever the container currently shows, including overlay and base
                // image, as a bitmap the size of the container.
                tmpMaskingBitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(tmpMaskingBitmap);
                container.draw(canvas);

                // Cuts away the container's transparent margins around the picture and hands the
                // result back to EditingActivity before closing.
                EditingActivity.currentBitmap = cropToOpaqueBounds(tmpMaskingBitmap);
                EditingActivity.currentBitmap = cropToOpaqueRegion(EditingActivity.currentBitmap);
                finish();
                return;
            // Each variant option stores "yes" for its own key and "no" for the other four. The
            // commit is synchronous, so onTouch and the next BlurTask read the new choice. The
            // prebuilt variant is then shown at once through setBlurredOverlay.
            case R.id.imag_blur_box:
                focusselectedfirst(R.id.imag_blur_box);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "yes");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                setBlurredOverlay(boxBitmap);
                return;
            case R.id.imag_blur_glassrine:
                focusselectedfirst(R.id.imag_blur_glassrine);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "yes");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                setBlurredOverlay(glassBitmap);
                return;
            case R.id.imag_blur_line:
                focusselectedfirst(R.id.imag_blur_line);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "yes");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                setBlurredOverlay(lineBitmap);
                return;
            case R.id.imag_blur_pixl:
                focusselectedfirst(R.id.imag_blur_pixl);
                prefsEditor.putString("simple", "no");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "yes");
                prefsEditor.commit();
                setBlurredOverlay(pixelBitmap);
                return;
            case R.id.imag_blur_simple:
                focusselectedfirst(R.id.imag_blur_simple);
                prefsEditor.putString("simple", "yes");
                prefsEditor.putString("line", "no");
                prefsEditor.putString("glass", "no");
                prefsEditor.putString("box", "no");
                prefsEditor.putString("pixl", "no");
                prefsEditor.commit();
                setBlurredOverlay(simpleBitmap);
                return;
            // Linear mode: shows the radial layout with a band-shaped mask and redraws it at the
            // current centre.
            case R.id.iv_Linraerblur:
                resetBlurTypeTints();
                hideBlurViews();
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, this.linearBlurIcon);
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, this.linearBlurLabel);
                this.radialLayout.setVisibility(View.VISIBLE);
                blurShape = "linear";
                drawBlurMask(this.brushRadius, this.touchX, this.touchY);
                this.container.startAnimation(alphaAnimation);
                return;
            // Pixelate and simple modes only switch the visible layout; their own screens do the
            // drawing.
            case R.id.iv_Pixalblur:
                resetBlurTypeTints();
                hideBlurViews();
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, this.pixelBlurIcon);
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, this.pixelBlurLabel);
                this.pixelateLayout.setVisibility(View.VISIBLE);
                this.container.startAnimation(alphaAnimation);
                return;
            // Radial mode uses the same layout as linear mode, but with a circular mask.
            case R.id.iv_Redialblur:
                resetBlurTypeTints();
                hideBlurViews();
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, this.radialBlurIcon);
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, this.radialBlurLabel);
                this.radialLayout.setVisibility(View.VISIBLE);
                blurShape = "circle";
                drawBlurMask(this.brushRadius, this.touchX, this.touchY);
                this.container.startAnimation(alphaAnimation);
                return;
            case R.id.iv_Simpleblur:
                resetBlurTypeTints();
                hideBlurViews();
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, this.simpleBlurIcon);
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, this.simpleBlurLabel);
                this.dslrLayout.setVisibility(View.VISIBLE);
                this.container.startAnimation(alphaAnimation);
                return;
            case R.id.iv_back:
                finish();
                return;
            // The pixelate screen's tabs follow the same pattern as the blur tabs, switching
            // between the brush panel and the pixel-size panel.
            case R.id.pixelate_iiv_Brush:
                resetPixelateTabTints();
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, pixelateBrushIcon);
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, pixelateBrushLabel);
                pixelateBrushPanel.setVisibility(View.VISIBLE);
                pixelPanel.setVisibility(View.GONE);
                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(true);
                pixelateListPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                pixelateListPanel.startAnimation(translateAnimation);
                return;
            case R.id.pixelate_iiv_Pixelate:
                resetPixelateTabTints();
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, pixelateIcon);
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, pixelateLabel);
                pixelateBrushPanel.setVisibility(View.GONE);
                pixelPanel.setVisibility(View.VISIBLE);
                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(true);
                pixelateListPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                pixelateListPanel.startAnimation(translateAnimation);
                return;
            // Reset rebuilds the pixelation at the default 50 blocks per side, shows it, and
            // resets both seek bars and the brush view.
            case R.id.pixelate_iiv_Reset:
                resetPixelateTabTints();
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, pixelateResetIcon);
                ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, pixelateResetLabel);
                pixelateListPanel.setBackgroundColor(Color.TRANSPARENT);
                pixelateBrushPanel.setVisibility(View.INVISIBLE);
                pixelPanel.setVisibility(View.GONE);
                pixelationUpdate(50);
                pixelateOriginalImage.setImageBitmap(pixelatedBitmap);
                pixelateBrushSeek.setProgress(20);
                pixelSizeSeek.setProgress(20);
                pixelateBrushView.reset();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show);
        this.simpleBlurLabel = findViewById(R.id.ttsimoleblur);
        this.radialBlurLabel = findViewById(R.id.tt_redailblur);
        this.linearBlurLabel = findViewById(R.id.tt_linerablur);
        this.pixelBlurLabel = findViewById(R.id.ttpixalblur);
        this.simpleBlurIcon = findViewById(R.id.simpleblur);
        this.radialBlurIcon = findViewById(R.id.redaialblur);
        this.linearBlurIcon = findViewById(R.id.linrearblur);
        this.pixelBlurIcon = findViewById(R.id.pixalblur);
        // Starts with simple mode highlighted, which matches the dslr layout that onResume makes
        // visible.
        resetBlurTypeTints();
        ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, this.simpleBlurIcon);
        this.simpleBlurLabel.setTextColor(getResources().getColor(R.color.custom_main));
        this.displayWidth = getResources().getDisplayMetrics().widthPixels;
        this.backButton = findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
        this.doneButton = findViewById(R.id.buttonDone);
        this.doneButton.setOnClickListener(this);
        this.simpleBlurTab = findViewById(R.id.iv_Simpleblur);
        this.simpleBlurTab.setOnClickListener(this);
        this.linearBlurTab = findViewById(R.id.iv_Linraerblur);
        this.linearBlurTab.setOnClickListener(this);
        this.radialBlurTab = findViewById(R.id.iv_Redialblur);
        this.radialBlurTab.setOnClickListener(this);
        this.pixelBlurTab = findViewById(R.id.iv_Pixalblur);
        this.pixelBlurTab.setOnClickListener(this);
        this.container = findViewById(R.id.rl_Container);
        this.dslrLayout = findViewById(R.id.dslr_View);
        // EditingActivity.currentBitmap must already be set when this activity starts; its size is
        // read directly below.
        sourceBitmap = EditingActivity.currentBitmap;
        blurBrushView = new BlurBrushView(this, sourceBitmap);
        blurMainFrame = findViewById(R.id.blur_fl_Main);
        // The brush frame is sized to the bitmap's pixel size, so brush coordinates map one to one
        // onto the bitmap.
        blurMainFrame.setLayoutParams(new FrameLayout.LayoutParams(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Gravity.CENTER));
        blurMainFrame.addView(blurBrushView);
        originalImage = findViewById(R.id.blur_iv_Original_Image);
        originalImage.setImageBitmap(sourceBitmap);
        originalImage.setOnClickListener(new OriginalImageClickListener(this));
        compareImage = findViewById(R.id.blur_iv_CompareImage);
        compareImage.setImageBitmap(sourceBitmap);
        compareButton = findViewById(R.id.blur_iv_Compare);
        compareButton.setOnTouchListener(new BlurCompareTouchListener(this));
        listPanel = findViewById(R.id.blur_fl_ListPanel);
        brushSizePanel = findViewById(R.id.blur_ll_Brush_Size_Panel);
        blurImagePanel = findViewById(R.id.blur_ll_Blur_Image_Panel);
        brushSizeSeek = findViewById(R.id.blur_seek_Brush_Size);
        // Brush size runs from 0 to 100 and starts at 20, the same value Reset restores.
        brushSizeSeek.setMax(100);
        brushSizeSeek.setProgress(20);
        brushSizeSeek.setOnSeekBarChangeListener(new BlurBrushSizeListener(this));
        blurRadiusSeek = findViewById(R.id.blur_seek_Blur_Radious);
        // Blur strength runs from 0 to 25 and starts at 14, while Reset sets it to 20.
        blurRadiusSeek.setMax(25);
        blurRadiusSeek.setProgress(14);
        blurRadiusSeek.setOnSeekBarChangeListener(new BlurRadiusListener(this));
        footer = findViewById(R.id.blur_ll_Footer);
        brushTabLayout = findViewById(R.id.blur_iiv_Brush);
        brushTabLayout.setOnClickListener(this);
        blurTabLayout = findViewById(R.id.blur_iiv_Blur);
        blurTabLayout.setOnClickListener(this);
        resetTabLayout = findViewById(R.id.blur_iiv_Reset);
        resetTabLayout.setOnClickListener(this);
        brushTabIcon = findViewById(R.id.blur_iv_Brush);
        blurTabIcon = findViewById(R.id.blur_iv_Blur);
        resetTabIcon = findViewById(R.id.blur_iv_Reset);
        brushLabel = findViewById(R.id.blur_tv_Brush);
        blurLabel = findViewById(R.id.blur_tv_Blur);
        resetLabel = findViewById(R.id.blur_tv_Reset);
        resetBlurTabTints();
        ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, brushTabIcon);
        brushLabel.setTextColor(getResources().getColor(R.color.custom_main));
        setBlurIntensity(15);

        pixelateLayout = findViewById(R.id.pixelate_View);
        pixelateSource = EditingActivity.currentBitmap;
        // pixelatedBitmap must exist before it is shown in pixelateOriginalImage below; 50 matches
        // pixelateSize and the Reset value.
        pixelationUpdate(pixelateSize);
        pixelateBrushView = new BlurBrushView(this, pixelateSource);
        pixelateMainFrame = findViewById(R.id.pixelate_fl_Main);
        pixelateMainFrame.setLayoutParams(new FrameLayout.LayoutParams(pixelateSource.getWidth(), pixelateSource.getHeight(), Gravity.CENTER));
        pixelateMainFrame.addView(pixelateBrushView);
        pixelateOriginalImage = findViewById(R.id.pixelate_iv_Original_Image);
        pixelateOriginalImage.setImageBitmap(pixelatedBitmap);
        pixelateCompareImage = findViewById(R.id.pixelate_iv_CompareImage);
        pixelateCompareImage.setImageBitmap(pixelateSource);
        pixelateCompareButton = findViewById(R.id.pixelate_iv_Compare);
        pixelateCompareButton.setOnTouchListener(new PixelateCompareTouchListener(this));
        pixelateListPanel = findViewById(R.id.pixelate_fl_ListPanel);
        pixelateBrushPanel = findViewById(R.id.pixelate_ll_Brush_Size_Panel);
        pixelPanel = findViewById(R.id.pixelate_ll_Pixel_Panel);
        pixelateBrushSeek = findViewById(R.id.pixelate_seek_Brush_Size);
        pixelateBrushSeek.setMax(100);
        pixelateBrushSeek.setProgress(20);
        pixelateBrushSeek.setOnSeekBarChangeListener(new PixelateBrushSizeListener(this));
        pixelSizeSeek = findViewById(R.id.pixelate_seek_Pixel_Size);
        pixelSizeSeek.setMax(100);
        pixelSizeSeek.setProgress(50);
        pixelSizeSeek.setOnSeekBarChangeListener(new PixelSizeListener(this));
        pixelateFooter = findViewById(R.id.pixelate_ll_Footer);
        pixelateBrushTab = findViewById(R.id.pixelate_iiv_Brush);
        pixelateBrushTab.setOnClickListener(this);
        pixelateTab = findViewById(R.id.pixelate_iiv_Pixelate);
        pixelateTab.setOnClickListener(this);
        pixelateResetTab = findViewById(R.id.pixelate_iiv_Reset);
        pixelateResetTab.setOnClickListener(this);
        pixelateBrushIcon = findViewById(R.id.pixelate_iv_Brush);
        pixelateIcon = findViewById(R.id.pixelate_iv_Pixelate);
        pixelateResetIcon = findViewById(R.id.pixelate_iv_Reset);
        pixelateBrushLabel = findViewById(R.id.pixelate_tv_Brush);
        pixelateLabel = findViewById(R.id.pixelate_tv_Pixelate);
        pixelateResetLabel = findViewById(R.id.pixelate_tv_Reset);
        resetPixelateTabTints();
        ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, pixelateBrushIcon);
        pixelateBrushLabel.setTextColor(getResources().getColor(R.color.custom_main));

        // The guide paints draw strokes only: a 10 px solid line and a 7 px dashed line, both
        // white until Done hides them.
        solidPaint = new Paint();
        solidPaint.setStrokeWidth(10);
        solidPaint.setStyle(Paint.Style.STROKE);
        solidPaint.setColor(Color.WHITE);
        dashedPaint = new Paint();
        dashedPaint.setStrokeWidth(7);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setColor(Color.WHITE);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{20, 25}, 0));

        radialLayout = findViewById(R.id.radial_view);
        baseImage = findViewById(R.id.imageView);
        completeImageLayout = findViewById(R.id.complete_image);
        overlayImage = findViewById(R.id.overlay_image);
        radialSeek = findViewById(R.id.seekbar);
        radialFooter = findViewById(R.id.radial_footer);
        radialTypeImage = findViewById(R.id.radial_img_Radial_Type);
        radialSeekPanel = findViewById(R.id.radial_Seek_Panel);
        previewSimple = findViewById(R.id.img1);
        previewLine = findViewById(R.id.img2);
        previewGlass = findViewById(R.id.img3);
        previewBox = findViewById(R.id.img4);
        previewPixel = findViewById(R.id.img5);
        // The option order here (line, simple, glass, box, pixl) sets the index pairing with the
        // labels below: the line option goes with txtx2 and the simple option with txtx1.
        Options[0] = findViewById(R.id.imag_blur_line);
        Options[1] = findViewById(R.id.imag_blur_simple);
        Options[2] = findViewById(R.id.imag_blur_glassrine);
        Options[3] = findViewById(R.id.imag_blur_box);
        Options[4] = findViewById(R.id.imag_blur_pixl);
        txtoptions[0] = findViewById(R.id.txtx2);
        txtoptions[1] = findViewById(R.id.txtx1);
        txtoptions[2] = findViewById(R.id.txtx3);
        txtoptions[3] = findViewById(R.id.txtx4);
        txtoptions[4] = findViewById(R.id.txtx5);
        Options[0].setOnClickListener(this);
        Options[1].setOnClickListener(this);
        Options[2].setOnClickListener(this);
        Options[3].setOnClickListener(this);
        Options[4].setOnClickListener(this);

        // Must run before any drawBlurMask call, since that method divides screenWidth by 10.
        readScreenWidth();

        overlaySeek = findViewById(R.id.overlay_transparency);
        // The overlay seek bar runs from 0 to 254; with offset 1 added, the alpha runs from 1 to
        // 255, and the starting 170 matches the alpha of 171 set below.
        overlaySeek.setMax(254);
        overlaySeek.setProgress(170);

        baseBitmap = EditingActivity.currentBitmap;

        divisor = offset + 1;

        // Starting radius is the shorter side divided by divisor, in integer arithmetic. For
        // example, a 1200×900 image with divisor 2 gives 450.
        if (baseBitmap != null) {
            imageWidth = baseBitmap.getWidth();
            imageHeight = baseBitmap.getHeight();
            if (imageWidth > imageHeight) {
                blurRadius = imageHeight / divisor;
            } else if (imageHeight > imageWidth) {
                blurRadius = imageWidth / divisor;
            } else if (imageHeight == imageWidth) {
                blurRadius = imageWidth / divisor;
            }
        } else {
            blurRadius = imageHeight / divisor;
        }

        overlaySeek.setOnSeekBarChangeListener(this);
        overlayImage.setAlpha(171);
        // The frame holding base image and overlay is sized to the bitmap, so the overlay's touch
        // coordinates are bitmap pixels.
        completeImageLayout.setLayoutParams(new FrameLayout.LayoutParams(baseBitmap.getWidth(), baseBitmap.getHeight(), Gravity.CENTER));

        originalBitmap = EditingActivity.currentBitmap;
        prefsEditor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);

        // Restores the last chosen variant. With no "line" key (first run) the line option is
        // selected and stored. When "line" exists but is not "yes", the chain calls equals on the
        // other keys, so they must be present; each option click writes all five.
        String lineChoice = prefs.getString("line", null);
        String simpleChoice = prefs.getString("simple", null);
        String glassChoice = prefs.getString("glass", null);
        String boxChoice = prefs.getString("box", null);
        if (lineChoice == null) {
            focusselectedfirst(R.id.imag_blur_line);
            prefsEditor.putString("line", "yes");
            prefsEditor.commit();
        } else if (lineChoice.equals("yes")) {
            focusselectedfirst(R.id.imag_blur_line);
        } else if (simpleChoice.equals("yes")) {
            focusselectedfirst(R.id.imag_blur_simple);
        } else if (glassChoice.equals("yes")) {
            focusselectedfirst(R.id.imag_blur_glassrine);
        } else if (boxChoice.equals("yes")) {
            focusselectedfirst(R.id.imag_blur_box);
        } else {
            focusselectedfirst(R.id.imag_blur_pixl);
        }

        // Starts building the variants. onClick ignores the options until this task's
        // onPostExecute clears firstLoad.
        if (this.taskIdle) {
            new BlurTask().execute("");
            this.taskIdle = false;
        }
        overlayImage.setOnTouchListener(this);
        this.radialCompareImage = findViewById(R.id.radial_iv_CompareImage);
        this.radialCompareImage.setImageBitmap(EditingActivity.currentBitmap);
        this.radialCompareButton = findViewById(R.id.radial_iv_Compare);
        this.radialCompareButton.setOnTouchListener(new RadialCompareTouchListener(this));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        // Overlay seek: progress 170 gives alpha 171, and progress 0 still gives alpha 1.
        if (id == R.id.overlay_transparency) {
            this.overlayAlpha = this.offset + progress;
            this.overlayImage.setAlpha(this.overlayAlpha);
        } else if (id == R.id.seekbar) {
            this.brushRadius = progress;
            drawBlurMask(this.brushRadius, touchX, touchY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dslrLayout.setVisibility(View.VISIBLE);
        listPanel.setVisibility(View.VISIBLE);
        brushSizePanel.setVisibility(View.INVISIBLE);
        compareButton.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);
        pixelateLayout.setVisibility(View.GONE);
        pixelateListPanel.setVisibility(View.VISIBLE);
        pixelateBrushPanel.setVisibility(View.INVISIBLE);
        pixelateCompareButton.setVisibility(View.VISIBLE);
        pixelateFooter.setVisibility(View.VISIBLE);
        radialLayout.setVisibility(View.GONE);
        radialCompareButton.setVisibility(View.VISIBLE);
        radialSeekPanel.setVisibility(View.VISIBLE);
        radialFooter.setVisibility(View.VISIBLE);
        solidPaint.setColor(Color.WHITE);
        dashedPaint.setColor(Color.WHITE);
        resetBlurTypeTints();
        ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, simpleBlurIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.custom_main, simpleBlurLabel);
    }

    /**
     * Moves the focus centre to the touch point. The radial-blur variant depends on that point, so
     * the "line" choice rebuilds it in a new BlurTask (only if none is running); every other
     * choice just redraws the mask. Keys that are absent read as a placeholder that never equals
     * "yes". Returning true keeps the move events coming.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        touchX = event.getX();
        touchY = event.getY();

        String simpleChoice = prefs.getString("simple", "No name defined");
        String lineChoice = prefs.getString("line", "No name defined");
        String glassChoice = prefs.getString("glass", "No name defined");
        String boxChoice = prefs.getString("box", "No name defined");

        if (simpleChoice.equals("yes")) {
            drawBlurMask(brushRadius, touchX, touchY);
        } else if (lineChoice.equals("yes")) {
            if (this.taskIdle) {
                new BlurTask().execute("");
                this.taskIdle = false;
            }
        } else if (glassChoice.equals("yes")) {
            drawBlurMask(brushRadius, touchX, touchY);
        } else if (boxChoice.equals("yes")) {
            drawBlurMask(brushRadius, touchX, touchY);
        } else {
            drawBlurMask(brushRadius, touchX, touchY);
        }

        touched = true;
        return true;
    }

    /**
     * Same colouring as resetBlurTypeTints, for the blur screen's Brush, Blur and Reset tabs.
     */
    public final void resetBlurTabTints() {
        ColorStopBuilder.changeDrawableColor(this, R.color.white, brushTabIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, blurTabIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, resetTabIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, brushLabel);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, blurLabel);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, resetLabel);
    }

    /**
     * Same colouring for the pixelate screen's Brush, Pixelate and Reset tabs.
     */
    public final void resetPixelateTabTints() {
        ColorStopBuilder.changeDrawableColor(this, R.color.white, pixelateResetIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, pixelateBrushIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, pixelateIcon);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, pixelateLabel);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, pixelateBrushLabel);
        ColorStopBuilder.changeDrawableColor(this, R.color.white, pixelateResetLabel);
    }

    /**
     * Shows one of the variants built by the first BlurTask, scaled to baseBitmap's size, and
     * redraws the mask at the current centre and radius. The firstLoad check in onClick ensures
     * the variant exists before this runs.
     */
    public final void setBlurredOverlay(Bitmap bitmap) {
        blurredBitmap = bitmap;
        blurredBitmap = Bitmap.createScaledBitmap(bitmap, baseBitmap.getWidth(), baseBitmap.getHeight(), false);
        overlayImage.setImageBitmap(blurredBitmap);
        drawBlurMask(brushRadius, touchX, touchY);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if there are none.
    public Bitmap cropToOpaqueBounds(Bitmap bitmap) {
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (((bitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        // For example, a 10×10 bitmap whose opaque pixels fill columns 2 to 5 and rows 0 to 9
        // gives a 4×10 crop at (2,0); an all-transparent one gives null.
        return (maxX >= minX && maxY >= minY) ? Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1) : null;
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener; both seek bars that use this listener act on
     * every progress change instead.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // Builds the selected blur in the background; on the first run the other variants are built as well.
    public class BlurTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * The variant chosen in this run; doInBackground returns it to onPostExecute.
         */
        public Bitmap result;
        /**
         * Created in onPreExecute and dismissed in onPostExecute.
         */
        public ProgressDialog progressDialog;

        /**
         * Runs on a worker thread. The key read as "yes" decides which variant is built and
         * returned, and any other state falls to the pixelate branch. When computeNeeded is set,
         * the other four variants are built as well, so that onClick can later switch between them
         * without recomputing.
         */
        @Override
        public Bitmap doInBackground(String... urls) {
            String simpleChoice = prefs.getString("simple", "No name defined");
            String lineChoice = prefs.getString("line", "No name defined");
            String glassChoice = prefs.getString("glass", "No name defined");
            String boxChoice = prefs.getString("box", "No name defined");
            if (simpleChoice.equals("yes")) {
                simpleBitmap = ImageEffects.blur(originalBitmap, 1.0f);
                result = simpleBitmap;
                if (computeNeeded) {
                    lineBitmap = ImageEffects.radialBlur(originalBitmap, touchX, touchY, 0.02f);
                    glassBitmap = createGlassBlur();
                    boxBitmap = createBoxBlur();
                    pixelBitmap = createPixelBlur();
                    computeNeeded = false;
                }
            } else if (lineChoice.equals("yes")) {
                // If either touch coordinate is still 0, the radial blur is centred on the bitmap
                // instead. For example, a 1000×800 image gives a centre at (500, 400).
                if (touchX != 0 && touchY != 0) {
                    lineBitmap = ImageEffects.radialBlur(originalBitmap, touchX, touchY, 0.02f);
                } else {
                    lineBitmap = ImageEffects.radialBlur(originalBitmap, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2, 0.02f);
                }
                result = lineBitmap;
                if (computeNeeded) {
                    simpleBitmap = ImageEffects.blur(originalBitmap, 1.0f);
                    glassBitmap = createGlassBlur();
                    boxBitmap = createBoxBlur();
                    pixelBitmap = createPixelBlur();
                    computeNeeded = false;
                }
            } else if (glassChoice.equals("yes")) {
                glassBitmap = createGlassBlur();
                result = glassBitmap;
                if (computeNeeded) {
                    simpleBitmap = ImageEffects.blur(originalBitmap, 1.0f);
                    lineBitmap = ImageEffects.radialBlur(originalBitmap, touchX, touchY, 0.02f);
                    boxBitmap = createBoxBlur();
                    pixelBitmap = createPixelBlur();
                    computeNeeded = false;
                }
            } else if (boxChoice.equals("yes")) {
                boxBitmap = createBoxBlur();
                result = boxBitmap;
                if (computeNeeded) {
                    simpleBitmap = ImageEffects.blur(originalBitmap, 1.0f);
                    lineBitmap = ImageEffects.radialBlur(originalBitmap, touchX, touchY, 0.02f);
                    glassBitmap = createGlassBlur();
                    pixelBitmap = createPixelBlur();
                    computeNeeded = false;
                }
            } else {
                pixelBitmap = createPixelBlur();
                result = pixelBitmap;
                if (computeNeeded) {
                    simpleBitmap = ImageEffects.blur(originalBitmap, 1.0f);
                    lineBitmap = ImageEffects.radialBlur(originalBitmap, touchX, touchY, 0.02f);
                    glassBitmap = createGlassBlur();
                    boxBitmap = createBoxBlur();
                    computeNeeded = false;
                }
            }

            return result;
        }

        /**
         * Builds the wait dialog on the main thread before the work starts.
         */
        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(BlurActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.plzwait));
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // Runs on the main thread: the result is stored, scaled to baseBitmap's size and shown
            // as the overlay.
            progressDialog.dismiss();
            blurredBitmap = result;
            resultBitmap = result;
            lastResult = result;

            blurredBitmap = Bitmap.createScaledBitmap(result, baseBitmap.getWidth(), baseBitmap.getHeight(), false);
            overlayImage.setImageBitmap(blurredBitmap);
            // The first result also sets up the radial screen: base image, seek bar range, a
            // centred focus point and the five preview thumbnails.
            if (firstLoad) {
                baseImage.setImageBitmap(baseBitmap);
                // radialMax ends up as half of blurredBitmap's height. For example, a height of
                // 800 gives a seek maximum of 400 and a starting radius of 200.
                float radialMax = blurredBitmap.getHeight() / 2 > blurredBitmap.getHeight() / 2 ? blurredBitmap.getHeight() / 2 : blurredBitmap.getHeight() / 2;
                radialSeek.setMax((int) radialMax);
                brushRadius = (int) (radialMax / 2.0f);
                radialSeek.setProgress(brushRadius);
                radialSeek.setOnSeekBarChangeListener(BlurActivity.this);
                // The focus starts at the bitmap's centre, which drawBlurMask and later
                // radial-blur runs then use.
                touchX = blurredBitmap.getWidth() / 2;
                touchY = blurredBitmap.getHeight() / 2;
                drawBlurMask(brushRadius, touchX, touchY);
                previewSimple.setImageBitmap(simpleBitmap);
                previewLine.setImageBitmap(lineBitmap);
                previewGlass.setImageBitmap(glassBitmap);
                previewBox.setImageBitmap(boxBitmap);
                previewPixel.setImageBitmap(pixelBitmap);
                radialFooter.setVisibility(View.VISIBLE);
                // Clearing firstLoad lets onClick accept the variant options, whose bitmaps are
                // now all built.
                firstLoad = false;
            } else {
                drawBlurMask(brushRadius, touchX, touchY);
            }
            // Allows the next touch in "line" mode to start a new BlurTask.
            taskIdle = true;
        }
    }
}
