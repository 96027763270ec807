/*
 * Lets the user pick a crop shape or ratio for one photo, rotate it and crop it. onCreate loads
 * the photo from one of two sources and shows it in a SimpleCropView CropImageView: the file the
 * camera screen last saved, or a content URI passed in the intent. A single click listener maps
 * each button to a crop mode or a rotation. It calls resetButtonColors so that only the chosen
 * option stays highlighted. On Done, cropAndStartEditing shrinks the crop to fit the screen,
 * stores it in the static ColorLookup.croppedBitmap, shows a progress dialog and starts loading an
 * interstitial ad whose listener is given this activity.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

import state.ColorLookup;

import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
import el.photo.hd.camera.snap.video.panorama.R;
import el.photo.hd.camera.snap.video.panorama.adclass.LauncherActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import util.ColorStopBuilder;

import x6.CropAdListener;

public class Crop2Activity extends AppCompatActivity {

    /**
     * Each crop option has a label and icon pair; resetButtonColors turns every pair white and the
     * click listener recolors the chosen pair with custom_main.
     */
    public TextView labelFree, labelOneToOne, label3x4, label4x3, label9x16, label16x9, labelCustom, labelCircle, labelSquareCircle, labelFitImage;
    public ImageView iconFree, iconOneToOne, icon3x4, icon4x3, icon9x16, icon16x9, iconCustom, iconCircle, iconSquareCircle, iconFitImage;
    /**
     * Image handed to the crop view in onCreate: screen-scaled for camera photos, full size for
     * gallery ones, and still null if the source matches neither branch.
     */
    public Bitmap bitmap;
    public Uri imageUri;
    /**
     * A new ad object is created and stored here each time Done is tapped, replacing the previous
     * one.
     */
    public InterstitialAd interstitialAd;
    public Intent editIntent;
    public ProgressDialog progressDialog;
    public CropImageView cropView;
    /**
     * One listener serves every button registered in onCreate and chooses the action by view id;
     * an id with no case does nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Done clears the highlights, stores the crop and starts loading the ad. The
                // ad listener closes this screen once it hands the crop on.
                case R.id.buttonDone:
                    resetButtonColors();
                    cropAndStartEditing();
                    break;
                case R.id.Iv_back_crop:
                    resetButtonColors();
                    finish();
                    break;
                case R.id.buttonFitImage:
                    resetButtonColors();
                    // Fit image makes the crop frame take the aspect ratio of the image itself.
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, iconFitImage);
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, labelFitImage);
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button1_1:
                    resetButtonColors();
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, iconOneToOne);
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, labelOneToOne);
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    resetButtonColors();
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, icon3x4);
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, label3x4);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    resetButtonColors();
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, icon4x3);
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, label4x3);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    resetButtonColors();
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, icon9x16);
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, label9x16);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    resetButtonColors();
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, icon16x9);
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, label16x9);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonFree:
                    resetButtonColors();
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, iconFree);
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, labelFree);

                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonCircle:
                    resetButtonColors();
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, iconCircle);
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, labelCircle);
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    resetButtonColors();
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, iconSquareCircle);
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, labelSquareCircle);
                    // Shows a round frame on screen while the resulting crop comes out square.
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                case R.id.buttonCustom:
                    resetButtonColors();
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, iconCustom);
                    ColorStopBuilder.applyColor(Crop2Activity.this, R.color.custom_main, labelCustom);
                    // Fixed ratio of 7 wide to 5 high, so for example a frame 700 pixels wide is
                    // 500 pixels high.
                    cropView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonRotateLeft:
                    // Rotating clears every highlight even though the crop mode is unchanged, so
                    // after a rotate no option shows as selected.
                    resetButtonColors();
                    cropView.rotateImage(CropImageView.RotateDirection.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    resetButtonColors();
                    cropView.rotateImage(CropImageView.RotateDirection.ROTATE_90D);
                    break;

            }
        }
    };

    // Scales the bitmap to the screen width or height, keeping its aspect ratio.
    public Bitmap scaleBitmap(Bitmap bitmap) {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        final float deviceWidth = dm.widthPixels;
        final float deviceHeight = dm.heightPixels;

        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();

        float originalRatio = originalWidth / originalHeight;
        float originalInverse = originalHeight / originalWidth;

        float toSizeWidth;
        float toSizeHeight;

        // Because && binds tighter than ||, the width is fitted when the image is wider than the
        // screen, or when it fits the screen height and its width is at least two thirds of its
        // height (the two ratio tests together reduce to that). On a 1080x1920 screen, 4000x3000
        // becomes 1080x810, 600x1200 becomes 960x1920, and 1000x3000 becomes 640x1920.
        if (originalWidth > deviceWidth || originalHeight <= deviceHeight && (originalRatio > 0.75f || originalInverse <= 1.5f)) {
            toSizeWidth = deviceWidth;
            toSizeHeight = deviceWidth * originalInverse;
        } else {
            toSizeHeight = deviceHeight;
            toSizeWidth = deviceHeight * originalRatio;
        }

        // Smaller images are enlarged too; the casts drop any fraction, and false turns off
        // filtering while scaling.
        return Bitmap.createScaledBitmap(bitmap, (int) toSizeWidth, (int) toSizeHeight, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop2);

        cropView = findViewById(R.id.cropImageView);

        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);


        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);

        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);

        labelFree = findViewById(R.id.tv_free);
        iconFree = findViewById(R.id.iv_free);

        labelOneToOne = findViewById(R.id.tv_one11);
        iconOneToOne = findViewById(R.id.iv_one11);

        labelFitImage = findViewById(R.id.tv_fitImage);
        iconFitImage = findViewById(R.id.iv_fitImage);

        label3x4 = findViewById(R.id.tv_34);
        icon3x4 = findViewById(R.id.iv_34);

        label4x3 = findViewById(R.id.tv_43);
        icon4x3 = findViewById(R.id.iv_43);

        label9x16 = findViewById(R.id.tv_916);
        icon9x16 = findViewById(R.id.iv_916);

        label16x9 = findViewById(R.id.tv_169);
        icon16x9 = findViewById(R.id.iv_169);

        labelCustom = findViewById(R.id.tv_custom);
        iconCustom = findViewById(R.id.iv_custom);

        labelCircle = findViewById(R.id.tv_circle);
        iconCircle = findViewById(R.id.iv_circle);

        labelSquareCircle = findViewById(R.id.tv_squrecircle);
        iconSquareCircle = findViewById(R.id.iv_squrecircle);


        progressDialog  = new ProgressDialog(this);
        progressDialog.setMessage("Ads Loading Please Wait....");

        // Starts in square mode, but no option is recolored here, so the buttons keep their layout
        // colors until the first tap.
        cropView.setCropMode(CropImageView.CropMode.SQUARE);
        // The source is read from the static ColorLookup.sourceType rather than from the intent;
        // only the gallery path uses the intent, for its image_Uri extra.
        final String source = ColorLookup.sourceType;
        if(source == "DSLRCamera") {
            // The full-size decode stays in ColorLookup.originalBitmap and the screen-scaled copy
            // in ColorLookup.croppedBitmap, so both stay reachable through static fields after
            // this activity is gone.
            ColorLookup.originalBitmap = BitmapFactory.decodeFile(CameraActivity.lastSavedFile.toString());
            ColorLookup.croppedBitmap = scaleBitmap(ColorLookup.originalBitmap);
            bitmap = ColorLookup.croppedBitmap;

        }
        else if(source == "DSLRGallery")
        {
            imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
            InputStream inputStream = null;
            try {
                inputStream = getContentResolver().openInputStream(imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Nothing to crop: say so and go back.
                Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The gallery image is decoded at full resolution without scaleBitmap, and ColorLookup
            // is left untouched on this path.
            bitmap = BitmapFactory.decodeStream(inputStream);
            try {
                // The stream is closed once decoding is done; a failure to close is only logged.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        cropView.setImageBitmap(bitmap);
    }

    /**
     * Paints all ten icons and all ten labels white; every option handler calls this first and
     * then recolors its own pair, which leaves exactly one pair highlighted.
     */
    public void resetButtonColors() {

        ColorStopBuilder.applyColor(this, R.color.white, iconFree);
        ColorStopBuilder.applyColor(this, R.color.white, iconOneToOne);
        ColorStopBuilder.applyColor(this, R.color.white, iconFitImage);
        ColorStopBuilder.applyColor(this, R.color.white, icon3x4);
        ColorStopBuilder.applyColor(this, R.color.white, icon4x3);
        ColorStopBuilder.applyColor(this, R.color.white, icon9x16);
        ColorStopBuilder.applyColor(this, R.color.white, icon16x9);
        ColorStopBuilder.applyColor(this, R.color.white, iconCustom);
        ColorStopBuilder.applyColor(this, R.color.white, iconCircle);
        ColorStopBuilder.applyColor(this, R.color.white, iconSquareCircle);


        ColorStopBuilder.applyColor(this, R.color.white, labelFree);
        ColorStopBuilder.applyColor(this, R.color.white, labelOneToOne);
        ColorStopBuilder.applyColor(this, R.color.white, labelFitImage);
        ColorStopBuilder.applyColor(this, R.color.white, label4x3);
        ColorStopBuilder.applyColor(this, R.color.white, label3x4);
        ColorStopBuilder.applyColor(this, R.color.white, labelCustom);
        ColorStopBuilder.applyColor(this, R.color.white, labelCircle);
        ColorStopBuilder.applyColor(this, R.color.white, labelSquareCircle);
        ColorStopBuilder.applyColor(this, R.color.white, label9x16);
        ColorStopBuilder.applyColor(this, R.color.white, label16x9);


    }

    public void cropAndStartEditing() {
        // The crop taken from the view overwrites whatever ColorLookup.croppedBitmap held before,
        // including the camera path's scaled copy.
        ColorLookup.croppedBitmap = cropView.getCroppedBitmap();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // A portrait crop is clamped by height first and then by width, and a landscape or square
        // crop the other way round, so the result fits both screen sides. On a 1080x1920 screen,
        // 1500x3000 becomes 960x1920 and 3000x2000 becomes 1080x720. The arithmetic is integer,
        // multiplying before dividing.
        if (ColorLookup.croppedBitmap.getHeight() > ColorLookup.croppedBitmap.getWidth()) {
            if (ColorLookup.croppedBitmap.getHeight() > height)
                ColorLookup.croppedBitmap = Bitmap.createScaledBitmap(ColorLookup.croppedBitmap, ColorLookup.croppedBitmap.getWidth() * height / ColorLookup.croppedBitmap.getHeight(), height, false);
            if (ColorLookup.croppedBitmap.getWidth() > width)
                ColorLookup.croppedBitmap = Bitmap.createScaledBitmap(ColorLookup.croppedBitmap, width, ColorLookup.croppedBitmap.getHeight() * width / ColorLookup.croppedBitmap.getWidth(), false);
        } else {
            if (ColorLookup.croppedBitmap.getWidth() > width)
                ColorLookup.croppedBitmap = Bitmap.createScaledBitmap(ColorLookup.croppedBitmap, width, ColorLookup.croppedBitmap.getHeight() * width / ColorLookup.croppedBitmap.getWidth(), false);
            if (ColorLookup.croppedBitmap.getHeight() > height)
                ColorLookup.croppedBitmap = Bitmap.createScaledBitmap(ColorLookup.croppedBitmap, ColorLookup.croppedBitmap.getWidth() * height / ColorLookup.croppedBitmap.getHeight(), height, false);
        }

        // The dialog goes up before the ad load starts and is not dismissed anywhere in this
        // class; the field is public, so the listener given this activity can reach it.
        progressDialog.show();


        // The intent is only stored in the field here, and nothing in this method starts it.
        // CropAdListener is given this activity, whose fields are public, and finishes it.
        editIntent = new Intent(this, EditingActivity.class);
        // The ad placement id is read from LauncherActivity.adConfig.
        interstitialAd = new InterstitialAd(this, LauncherActivity.adConfig.getFbInter());
        interstitialAd.setAdListener(new CropAdListener(this));
        // loadAd returns at once, and the outcome arrives later through the listener set just
        // above, so this method ends with the dialog still showing.
        interstitialAd.loadAd();

    }

}
