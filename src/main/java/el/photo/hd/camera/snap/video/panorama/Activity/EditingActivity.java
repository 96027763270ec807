/*
 * Runs the photo editor's main screen: it shows the working bitmap, opens one tool activity per
 * button, keeps undo and redo history, and saves the finished picture. The static currentBitmap is
 * the hand-off point. onCreate seeds it from ColorLookup.sourceBitmap, and tools are started with
 * request codes 1 to 10. On return, onActivityResult pushes whatever currentBitmap holds onto
 * undoStack. Undo and redo move bitmaps between the two static lists and redisplay the top one.
 * Next draws the image container into a bitmap, trims its transparent border and writes it as JPEG
 * to external storage, then opens SaveImage and shows an interstitial ad if one is ready.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.AdjustActivity;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.BrightenActivity;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.DarkenActivity;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.EffectActivity;
import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.RotateActivity;
import el.photo.hd.camera.snap.video.panorama.R;
import el.photo.hd.camera.snap.video.panorama.adclass.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import listener.AdLoadCallback;
import listener.CompareTouchListener;

import state.ColorLookup;

import util.Utils;

public class EditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * View references filled in onCreate. The tool icons and the four top buttons use this
     * activity as their click listener, compareIcon gets a touch listener, and the labels are only
     * recoloured.
     */
    public ImageView nextButton, backButton, redoButton, undoButton, originalImage, compareImage, compareIcon, stickerIcon, textIcon, frameIcon, overlayIcon, blurIcon, effectIcon, brightenIcon, darkenIcon, rotateIcon, adjustIcon;
    public FrameLayout imageContainer;
    /**
     * Public and static, so it outlives this instance and can be read or replaced from outside the
     * class. onActivityResult reads no Intent data and relies on this field holding the latest
     * edit when a tool returns.
     */
    public static Bitmap currentBitmap;
    /**
     * Edit history, oldest first. onCreate leaves exactly one entry, and undo never removes the
     * last one, so get(size() - 1) in onActivityResult finds an element within this class's code.
     */
    public static ArrayList<Bitmap> undoStack = new ArrayList<>();
    /**
     * Bitmaps taken off undoStack by undo, with the most recent last. Redo moves them back, and
     * any new edit from a tool clears this list.
     */
    public static ArrayList<Bitmap> redoStack = new ArrayList<>();
    public TextView adjustLabel, rotateLabel, effectLabel, blurLabel, brightenLabel, darkenLabel, overlayLabel, frameLabel, textLabel, stickerLabel;
    public InterstitialAd interstitialAd;
    /**
     * Set by the Next button to the timestamped name of the JPEG it writes.
     */
    public String fileName;

    // Requests a new interstitial ad for the given activity
    public static void reloadInterstitial(EditingActivity activity) {
        // Goes through loadInterstitialAd, so a call while an ad is already loaded, or before
        // interstitialAd is set, does nothing.
        activity.loadInterstitialAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);
        // This starting image becomes both the first undo entry and the picture compareImage
        // shows, so compare always shows the unedited source.
        currentBitmap = ColorLookup.sourceBitmap;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(LauncherActivity.adConfig.getAdMobInter());
        // The listener is attached before the loadInterstitialAd call below, so the very first
        // request already reports through it.
        interstitialAd.setAdListener(new AdLoadCallback(this));
        //load the interstitial ad if it isn't loaded yet
        loadInterstitialAd();
        //clear undo and redo lists before adding new images
        undoStack.clear();
        // Both lists are static, so without these clears a second opening of this screen would
        // keep the previous session's bitmaps.
        redoStack.clear();
        // The source image is the bottom entry, and undo treats a size of 1 as nothing left to
        // undo.
        undoStack.add(currentBitmap);
        nextButton = findViewById(R.id.editing_Next);
        nextButton.setOnClickListener(this);
        backButton = findViewById(R.id.editing_Back);
        backButton.setOnClickListener(this);
        redoButton = findViewById(R.id.redo);
        redoButton.setOnClickListener(this);
        undoButton = findViewById(R.id.undo);
        undoButton.setOnClickListener(this);
        imageContainer = findViewById(R.id.fl_Image_Container);
        originalImage = findViewById(R.id.iv_Original_Image);
        originalImage.setImageBitmap(currentBitmap);
        compareImage = findViewById(R.id.iv_CompareImage);
        compareImage.setImageBitmap(ColorLookup.sourceBitmap);
        compareIcon = findViewById(R.id.iv_Compare);
        compareIcon.setOnTouchListener(new CompareTouchListener(this));

        adjustLabel = findViewById(R.id.tt_Adjust);
        rotateLabel = findViewById(R.id.tt_rotate);
        effectLabel = findViewById(R.id.tt_Effact);
        blurLabel = findViewById(R.id.tt_Blur);
        brightenLabel = findViewById(R.id.tt_Brighten);
        darkenLabel = findViewById(R.id.tt_Darken);
        overlayLabel = findViewById(R.id.tt_OverLay);
        frameLabel = findViewById(R.id.tt_Frame);
        textLabel = findViewById(R.id.tt_Text);
        stickerLabel = findViewById(R.id.tt_Sticker);

        stickerIcon = findViewById(R.id.iv_Sticker);
        stickerIcon.setOnClickListener(this);
        textIcon = findViewById(R.id.iv_Text);
        textIcon.setOnClickListener(this);
        frameIcon = findViewById(R.id.iv_Frame);
        frameIcon.setOnClickListener(this);
        overlayIcon = findViewById(R.id.iv_OverLay);
        overlayIcon.setOnClickListener(this);
        darkenIcon = findViewById(R.id.iv_Darken);
        darkenIcon.setOnClickListener(this);
        blurIcon = findViewById(R.id.iv_Blur);
        blurIcon.setOnClickListener(this);
        effectIcon = findViewById(R.id.iv_Effact);
        effectIcon.setOnClickListener(this);
        adjustIcon = findViewById(R.id.iv_Adjust);
        adjustIcon.setOnClickListener(this);
        rotateIcon = findViewById(R.id.iv_Rotate);
        rotateIcon.setOnClickListener(this);
        brightenIcon = findViewById(R.id.iv_Brighten);
        brightenIcon.setOnClickListener(this);
        // All tools start white, then Rotate is drawn highlighted as the initially selected tool,
        // even though no tool activity is open yet.
        resetToolIcons();
        Utils.tint(this, R.color.custom_main, rotateIcon);
        rotateLabel.setTextColor(getResources().getColor(R.color.custom_main));
    }

    /**
     * Paints all ten tool icons and their labels white. Each tool case in onClick calls this
     * first, so only the tool just tapped keeps the custom_main highlight.
     */
    public final void resetToolIcons() {
        Utils.tint(this, R.color.white, blurIcon);
        Utils.tint(this, R.color.white, rotateIcon);
        Utils.tint(this, R.color.white, adjustIcon);
        Utils.tint(this, R.color.white, effectIcon);
        Utils.tint(this, R.color.white, brightenIcon);
        Utils.tint(this, R.color.white, darkenIcon);
        Utils.tint(this, R.color.white, overlayIcon);
        Utils.tint(this, R.color.white, frameIcon);
        Utils.tint(this, R.color.white, textIcon);
        Utils.tint(this, R.color.white, stickerIcon);
        adjustLabel.setTextColor(getResources().getColor(R.color.white));
        rotateLabel.setTextColor(getResources().getColor(R.color.white));
        effectLabel.setTextColor(getResources().getColor(R.color.white));
        brightenLabel.setTextColor(getResources().getColor(R.color.white));
        darkenLabel.setTextColor(getResources().getColor(R.color.white));
        overlayLabel.setTextColor(getResources().getColor(R.color.white));
        frameLabel.setTextColor(getResources().getColor(R.color.white));
        textLabel.setTextColor(getResources().getColor(R.color.white));
        stickerLabel.setTextColor(getResources().getColor(R.color.white));
        blurLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Skips the request when there is no ad object, or when an ad is already loaded.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd == null || interstitialAd.isLoaded())
            return;
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);

    }

    @Override
    public void onClick(View v) {
        final int imageHeight = currentBitmap.getHeight();
        final int imageWidth = currentBitmap.getWidth();

        // Each tool case follows one pattern: clear all highlights, highlight the tapped tool,
        // then start its activity with its own request code. The codes are Rotate 1, Adjust 2,
        // Effect 3, Blur 4, Brighten 5, Darken 6, Overlay 7, Frame 8, Text 9 and Sticker 10, and
        // onActivityResult matches on them.
        switch (v.getId()) {

            case R.id.iv_Sticker:
                resetToolIcons();
                //Highlight the selected tool icon and label
                Utils.tint(this, R.color.custom_main, stickerIcon);
                stickerLabel.setTextColor(getResources().getColor(R.color.custom_main));

                //Go to Sticker editing Activity
                Intent stickerIntent = new Intent(EditingActivity.this, StickerActivity.class);
                // startActivityForResult is what makes onActivityResult run on return and record
                // the edit. A plain startActivity would leave the change off the undo history and
                // off the screen.
                startActivityForResult(stickerIntent, 10);

                break;

            case R.id.iv_Text:
                resetToolIcons();
                //Highlight the selected tool icon and label
                Utils.tint(this, R.color.custom_main, textIcon);
                textLabel.setTextColor(getResources().getColor(R.color.custom_main));

                //Go to Text editing Activity
                Intent textIntent = new Intent(EditingActivity.this, TextActivity.class);
                startActivityForResult(textIntent, 9);
                break;

            case R.id.iv_Frame:
                resetToolIcons();
                //Highlight the selected tool icon and label
                Utils.tint(this, R.color.custom_main, frameIcon);
                frameLabel.setTextColor(getResources().getColor(R.color.custom_main));

                //Go to Frame editing Activity
                Intent frameIntent = new Intent(EditingActivity.this, FrameActivity.class);
                startActivityForResult(frameIntent, 8);
                break;

            case R.id.iv_OverLay:
                resetToolIcons();
                //Highlight the selected tool icon and label
                Utils.tint(this, R.color.custom_main, overlayIcon);
                overlayLabel.setTextColor(getResources().getColor(R.color.custom_main));

                //Go to Overlay editing Activity
                Intent overlayIntent = new Intent(EditingActivity.this, OverLayActivity.class);
                startActivityForResult(overlayIntent, 7);
                break;

            case R.id.iv_Darken:
                resetToolIcons();
                //Highlight the selected tool icon and label
                Utils.tint(this, R.color.custom_main, darkenIcon);
                darkenLabel.setTextColor(getResources().getColor(R.color.custom_main));

                //Go to Darken editing Activity
                Intent darkenIntent = new Intent(EditingActivity.this, DarkenActivity.class);
                startActivityForResult(darkenIntent, 6);
                break;
            case R.id.iv_Blur:
                resetToolIcons();
                //Highlight the selected tool icon and label
                Utils.tint(this, R.color.custom_main, blurIcon);
                blurLabel.setTextColor(getResources().getColor(R.color.custom_main));

                //Go to Blur editing Activity
                Intent blurIntent = new Intent(EditingActivity.this, BlurActivity.class);
                startActivityForResult(blurIntent, 4);
                break;

            case R.id.iv_Effact:
                resetToolIcons();
                //Highlight the selected tool icon and label
                Utils.tint(this, R.color.custom_main, effectIcon);
                effectLabel.setTextColor(getResources().getColor(R.color.custom_main));

                //Go to Effect editing Activity
                Intent effectIntent = new Intent(EditingActivity.this, EffectActivity.class);
                startActivityForResult(effectIntent, 3);
                break;

            case R.id.iv_Brighten:
                resetToolIcons();
                //Highlight the selected tool icon and label
                Utils.tint(this, R.color.custom_main, brightenIcon);
                brightenLabel.setTextColor(getResources().getColor(R.color.custom_main));

                //Go to Brighten editing Activity
                Intent brightenIntent = new Intent(EditingActivity.this, BrightenActivity.class);
                startActivityForResult(brightenIntent, 5);
                break;

            case R.id.iv_Adjust:
                resetToolIcons();
                //Highlight the selected tool icon and label
                Utils.tint(this, R.color.custom_main, adjustIcon);
                adjustLabel.setTextColor(getResources().getColor(R.color.custom_main));

                //Go to Adjust editing Activity
                Intent adjustIntent = new Intent(EditingActivity.this, AdjustActivity.class);
                startActivityForResult(adjustIntent, 2);
                break;

            case R.id.iv_Rotate:
                resetToolIcons();
                //Highlight the selected tool icon and label
                Utils.tint(this, R.color.custom_main, rotateIcon);
                rotateLabel.setTextColor(getResources().getColor(R.color.custom_main));

                //Go to Rotate editing Activity
                Intent rotateIntent = new Intent(EditingActivity.this, RotateActivity.class);
                startActivityForResult(rotateIntent, 1);
                break;
            case R.id.editing_Back:
                // Leaves the editor without saving. The undo and redo lists stay in memory until
                // the next onCreate clears them.
                finish();
                break;
            case R.id.editing_Next:
                //render the image container into a bitmap
                // ARGB_8888 keeps an alpha channel, so areas the container leaves undrawn stay
                // transparent for cropTransparentEdges. The view must already be laid out, or its
                // width and height are 0.
                Bitmap captureView = Bitmap.createBitmap(imageContainer.getWidth(), imageContainer.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the container rather than currentBitmap captures everything the
                // container draws, at the container's on-screen size rather than the bitmap's own
                // size.
                imageContainer.draw(new Canvas(captureView));
                // cropTransparentEdges returns null when no pixel is visible. In that case
                // compress below throws inside the try, so the catch shows the error snackbar and
                // SaveImage is not opened.
                ColorLookup.resultBitmap = cropTransparentEdges(captureView);


                Log.v("TAG", "saveImageInCache is called");
                //Storage from within mobile
                File rootFile = Environment.getExternalStorageDirectory();
                File folder = new File(rootFile.getAbsolutePath() + "/DSLR Camera");
                // The result of mkdirs is not checked. If the folder cannot be made, the
                // FileOutputStream below throws and the catch handles it. If the folder already
                // exists, nothing changes.
                folder.mkdirs();

                // create a File object for the output file
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String currentDateandTime = sdf.format(new Date());
                // The name is the time to the second plus .jpeg. Two saves in the same second
                // therefore share a name, and the second write replaces the first file.
                fileName = Utils.concat(currentDateandTime, ".jpeg");

                File outputFileForMedia = new File(folder, fileName);
                outputFileForMedia.renameTo(outputFileForMedia);

                final String fnameFullImage = "file://" + rootFile.getAbsolutePath() + "/DSLR Camera/" + fileName;
                ColorLookup.savedImagePath = rootFile.getAbsolutePath() + "/DSLR Camera/" + fileName;

                Log.d("cache uri=", fnameFullImage);
                try (FileOutputStream fos = new FileOutputStream(outputFileForMedia)) {
                    // Quality 100 is the highest JPEG setting. JPEG stores no alpha, so any
                    // transparent pixels left inside the cropped box lose their transparency in
                    // the file.
                    ColorLookup.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();

                    // The media scanner broadcast lets gallery apps list the new file. It is sent
                    // only after compress and flush have run without throwing.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFileForMedia)));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing was saved: stay in the editor rather than show a missing file.
                    Snackbar.make(imageContainer, "Could not save the picture", Snackbar.LENGTH_LONG).show();
                    // break leaves the switch, so after a failed save SaveImage is not started and
                    // no ad is shown.
                    break;
                }

                // SaveImage is started before the interstitial check, so the next screen opens
                // whether or not an ad is shown.
                Intent intent = new Intent(EditingActivity.this, SaveImage.class);
                startActivity(intent);
                // The ad is shown only when one is loaded. This is the same check
                // loadInterstitialAd uses to skip a new request.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }


                break;

            case R.id.undo:
                //check for undo tasks first
                if (undoStack.size() == 1) {
                    // One entry means only the starting image remains, and undo must keep it.
                    Snackbar snackbar = Snackbar.make(imageContainer, "No Task to undo", Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                } else {
                    //push redo task to redoStack
                    redoStack.add(undoStack.get(undoStack.size() - 1));
                    //pop out last undo task
                    undoStack.remove(undoStack.size() - 1);
                    // Back at the bottom entry, the display uses ColorLookup.restoreBitmap rather
                    // than undoStack.get(0). Example: with undo [A, B, C] and an empty redo list,
                    // one undo gives redo [C] and undo [A, B], showing B. A second undo gives redo
                    // [C, B] and undo [A], showing restoreBitmap.
                    if (undoStack.size() == 1) {
                        currentBitmap = ColorLookup.restoreBitmap;
                    } else {
                        currentBitmap = undoStack.get(undoStack.size() - 1);
                    }
                    originalImage.setImageBitmap(currentBitmap);

                }
                break;
            case R.id.redo:

                //check for redo task
                if (redoStack.size() == 0) {
                    Snackbar snackbar = Snackbar.make(imageContainer, "No Task to redo", Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    // return ends onClick just as break would, since nothing follows the switch.
                    return;
                }
                //push redo task to undoStack
                undoStack.add(redoStack.get(redoStack.size() - 1));
                //pop out last redo task
                redoStack.remove(redoStack.size() - 1);
                currentBitmap = undoStack.get(undoStack.size() - 1);
                originalImage.setImageBitmap(currentBitmap);
                break;


        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 to 10 are the ones the tool buttons in onClick use. Each pushes whatever
        // the shared static currentBitmap holds on return. A tool left with Back hands back the
        // bitmap already on top, which adds no entry; a new edit drops the redo entries.
        if (requestCode >= 1 && requestCode <= 10) {
            // The check compares references, not pixels. A tool that stores a new bitmap with the
            // same pixels still adds an entry, while one that leaves the same object in
            // currentBitmap adds none.
            if (currentBitmap == undoStack.get(undoStack.size() - 1)) return;
            redoStack.clear();
        }
        // Cases 1 to 10 all do the same thing: push the returned bitmap and show it. resultCode
        // and data are never read, so a tool that made no change is told apart only by the
        // reference check above.
        switch (requestCode) {
            case 1:
                undoStack.add(currentBitmap);
                originalImage.setImageBitmap(currentBitmap);
                break;
            case 2:
                undoStack.add(currentBitmap);
                originalImage.setImageBitmap(currentBitmap);
                break;
            case 3:
                undoStack.add(currentBitmap);
                originalImage.setImageBitmap(currentBitmap);
                break;
            case 4:
                undoStack.add(currentBitmap);
                originalImage.setImageBitmap(currentBitmap);
                break;
            case 5:
                undoStack.add(currentBitmap);
                originalImage.setImageBitmap(currentBitmap);
                break;
            case 6:
                undoStack.add(currentBitmap);
                originalImage.setImageBitmap(currentBitmap);
                break;
            case 7:
                undoStack.add(currentBitmap);
                originalImage.setImageBitmap(currentBitmap);
                break;
            case 8:
                undoStack.add(currentBitmap);
                originalImage.setImageBitmap(currentBitmap);
                break;
            case 9:
                undoStack.add(currentBitmap);
                originalImage.setImageBitmap(currentBitmap);
                break;
            case 10:
                undoStack.add(currentBitmap);
                originalImage.setImageBitmap(currentBitmap);
                break;
            // Code 111 passes success up to whatever started this editor and then closes it. The
            // undo guard above does not apply to this code.
            case 111:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Finds the smallest rectangle that holds every pixel with alpha above 0 and returns that
     * region as a new bitmap, or null if there is none. Every pixel is read with getPixel, so the
     * cost grows with width times height.
     */
    public Bitmap cropTransparentEdges(Bitmap bitmap) {

        // The bounds start inverted, with left and top at the size and right and bottom at -1, so
        // the first visible pixel sets all four.
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = -1;
        int bottom = -1;

        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shifting the ARGB int right by 24 and masking with 0xff gives the alpha byte, 0
                // to 255. Any nonzero alpha counts as visible.
                if ((bitmap.getPixel(x, y) >> 24 & 0xff) > 0) {
                    if (x < left) {
                        left = x;
                    }

                    if (x > right) {
                        right = x;
                    }

                    if (y < top) {
                        top = y;
                    }

                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // Bounds that are still inverted mean no pixel was visible. For example, a fully
        // transparent capture keeps right at -1 and left at the width.
        if (right < left || bottom < top)
            return null;

        // The bounds are inclusive, hence the + 1. Visible pixels only at (1, 1) and (2, 1) of a 4
        // by 3 bitmap give left 1, right 2, top 1 and bottom 1, so the result is 2 by 1.
        return Bitmap.createBitmap(bitmap, left, top,
                (right - left) + 1, (bottom - top) + 1);
    }
}
