/*
 * Builds a text sticker. The user types text and styles it with a font loaded from the app's
 * assets, a shadow colour, a background fill and a text colour. All styling goes to a preview
 * TextView. On submit, that preview is drawn into a bitmap, cropped to its non-transparent pixels
 * and left in the static resultBitmap for the caller. The four tool buttons share one colour grid
 * and each installs its own item-click listener on it, so the last tool pressed decides what a
 * colour tap does. Submit, cancel and back all return RESULT_OK, so the caller tells them apart
 * only by whether resultBitmap is null.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import el.photo.hd.camera.snap.video.panorama.R;

import java.io.IOException;

import adapter.ColorAdapter;
import adapter.FontAdapter;

/**
 * Screen that edits one piece of styled text; its only output is the static resultBitmap, set just
 * before it finishes.
 */
public class Addtext extends AppCompatActivity {
    /**
     * Mirrors the EditText on every keystroke and receives all styling, so it is the single view
     * rendered into the result bitmap.
     */
    public TextView textPreview;

    public ImageView btnShadow;
    public Button btn_canceltext;
    public Button btn_choose;
    public ImageView btnTextFill;

    public ImageView btnStyle;

    public ImageView btnColor;

    public EditText editText;

    public GridView fontGrid;

    public GridView colorGrid;

    public FontAdapter fontAdapter;

    public ColorAdapter colorAdapter;

    /**
     * Asset-relative font paths of the form "font/<name>"; their order matches the FontAdapter
     * positions, and the array stays null if listing the asset folder throws.
     */
    public String[] fontPaths;
    /**
     * Shadow offsets passed to setShadowLayer as dx and dy, in pixels, shifting the shadow right
     * and down.
     */
    public float shadowOffsetX = 5.0f;
    public float shadowOffsetY = 5.0f;

    /**
     * Palette shared by the shadow, fill and text colour tools; a colour grid position is used
     * directly as an index into this array.
     */
    public int[] colors = {Color.rgb(249, 235, 234), Color.rgb(242, 215, 213), Color.rgb(230, 176, 170),
            Color.rgb(230, 176, 170), Color.rgb(217, 136, 128), Color.rgb(205, 97, 85), Color.rgb(192, 57, 43),
            Color.rgb(169, 50, 38), Color.rgb(146, 43, 33), Color.rgb(123, 36, 28), Color.rgb(100, 30, 22),
            Color.rgb(253, 237, 236), Color.rgb(250, 219, 216), Color.rgb(245, 183, 177), Color.rgb(241, 148, 138),
            Color.rgb(236, 112, 99), Color.rgb(231, 76, 60), Color.rgb(203, 67, 53), Color.rgb(176, 58, 46),
            Color.rgb(148, 49, 38), Color.rgb(120, 40, 31), Color.rgb(245, 238, 248), Color.rgb(245, 238, 248),
            Color.rgb(215, 189, 226), Color.rgb(195, 155, 211), Color.rgb(175, 122, 197), Color.rgb(155, 89, 182),
            Color.rgb(136, 78, 160), Color.rgb(118, 68, 138), Color.rgb(118, 68, 138), Color.rgb(81, 46, 95),
            Color.rgb(244, 236, 247), Color.rgb(232, 218, 239), Color.rgb(210, 180, 222), Color.rgb(187, 143, 206),
            Color.rgb(165, 105, 189), Color.rgb(142, 68, 173), Color.rgb(125, 60, 152), Color.rgb(108, 52, 131),
            Color.rgb(91, 44, 111), Color.rgb(74, 35, 90), Color.rgb(234, 242, 248), Color.rgb(212, 230, 241),
            Color.rgb(169, 204, 227), Color.rgb(127, 179, 213), Color.rgb(84, 153, 199), Color.rgb(41, 128, 185),
            Color.rgb(36, 113, 163), Color.rgb(36, 113, 163), Color.rgb(26, 82, 118), Color.rgb(21, 67, 96),
            Color.rgb(235, 245, 251), Color.rgb(214, 234, 248), Color.rgb(174, 214, 241), Color.rgb(133, 193, 233),
            Color.rgb(93, 173, 226), Color.rgb(52, 152, 219), Color.rgb(46, 134, 193), Color.rgb(40, 116, 166),
            Color.rgb(33, 97, 140), Color.rgb(27, 79, 114), Color.rgb(232, 248, 245), Color.rgb(209, 242, 235),
            Color.rgb(163, 228, 215), Color.rgb(118, 215, 196), Color.rgb(72, 201, 176), Color.rgb(26, 188, 156),
            Color.rgb(23, 165, 137), Color.rgb(20, 143, 119), Color.rgb(17, 120, 100), Color.rgb(14, 98, 81),
            Color.rgb(232, 246, 243), Color.rgb(208, 236, 231), Color.rgb(162, 217, 206), Color.rgb(115, 198, 182),
            Color.rgb(69, 179, 157), Color.rgb(22, 160, 133), Color.rgb(19, 141, 117), Color.rgb(17, 122, 101),
            Color.rgb(14, 102, 85), Color.rgb(11, 83, 69), Color.rgb(233, 247, 239), Color.rgb(212, 239, 223),
            Color.rgb(169, 223, 191), Color.rgb(125, 206, 160), Color.rgb(82, 190, 128), Color.rgb(39, 174, 96),
            Color.rgb(34, 153, 84), Color.rgb(30, 132, 73), Color.rgb(25, 111, 61), Color.rgb(20, 90, 50),
            Color.rgb(234, 250, 241), Color.rgb(213, 245, 227), Color.rgb(213, 245, 227), Color.rgb(130, 224, 170),
            Color.rgb(88, 214, 141), Color.rgb(46, 204, 113), Color.rgb(40, 180, 99), Color.rgb(35, 155, 86),
            Color.rgb(29, 131, 72), Color.rgb(24, 106, 59), Color.rgb(254, 249, 231), Color.rgb(252, 243, 207),
            Color.rgb(249, 231, 159), Color.rgb(247, 220, 111), Color.rgb(244, 208, 63), Color.rgb(241, 196, 15),
            Color.rgb(212, 172, 13), Color.rgb(183, 149, 11), Color.rgb(154, 125, 10), Color.rgb(125, 102, 8),
            Color.rgb(254, 245, 231), Color.rgb(253, 235, 208), Color.rgb(250, 215, 160), Color.rgb(248, 196, 113),
            Color.rgb(245, 176, 65), Color.rgb(243, 156, 18), Color.rgb(214, 137, 16), Color.rgb(185, 119, 14),
            Color.rgb(156, 100, 12), Color.rgb(126, 81, 9), Color.rgb(253, 242, 233), Color.rgb(250, 229, 211),
            Color.rgb(245, 203, 167), Color.rgb(240, 178, 122), Color.rgb(235, 152, 78), Color.rgb(230, 126, 34),
            Color.rgb(202, 111, 30), Color.rgb(175, 96, 26), Color.rgb(147, 81, 22), Color.rgb(120, 66, 18),
            Color.rgb(251, 238, 230), Color.rgb(246, 221, 204), Color.rgb(246, 221, 204), Color.rgb(229, 152, 102),
            Color.rgb(220, 118, 51), Color.rgb(211, 84, 0), Color.rgb(186, 74, 0), Color.rgb(160, 64, 0),
            Color.rgb(135, 54, 0), Color.rgb(110, 44, 0), Color.rgb(253, 254, 254), Color.rgb(247, 249, 249),
            Color.rgb(247, 249, 249), Color.rgb(244, 246, 247), Color.rgb(240, 243, 244), Color.rgb(236, 240, 241),
            Color.rgb(208, 211, 212), Color.rgb(179, 182, 183), Color.rgb(151, 154, 154), Color.rgb(123, 125, 125),
            Color.rgb(248, 249, 249), Color.rgb(242, 243, 244), Color.rgb(229, 231, 233), Color.rgb(215, 219, 221),
            Color.rgb(202, 207, 210), Color.rgb(189, 195, 199), Color.rgb(166, 172, 175), Color.rgb(144, 148, 151),
            Color.rgb(121, 125, 127), Color.rgb(98, 101, 103), Color.rgb(244, 246, 246), Color.rgb(234, 237, 237),
            Color.rgb(213, 219, 219), Color.rgb(191, 201, 202), Color.rgb(170, 183, 184), Color.rgb(149, 165, 166),
            Color.rgb(131, 145, 146), Color.rgb(113, 125, 126), Color.rgb(95, 106, 106), Color.rgb(77, 86, 86),
            Color.rgb(242, 244, 244), Color.rgb(242, 244, 244), Color.rgb(204, 209, 209), Color.rgb(178, 186, 187),
            Color.rgb(153, 163, 164), Color.rgb(127, 140, 141), Color.rgb(112, 123, 124), Color.rgb(97, 106, 107),
            Color.rgb(81, 90, 90), Color.rgb(66, 73, 73), Color.rgb(235, 237, 239), Color.rgb(214, 219, 223),
            Color.rgb(174, 182, 191), Color.rgb(133, 146, 158), Color.rgb(93, 109, 126), Color.rgb(52, 73, 94),
            Color.rgb(46, 64, 83), Color.rgb(40, 55, 71), Color.rgb(33, 47, 60), Color.rgb(27, 38, 49),
            Color.rgb(234, 236, 238), Color.rgb(213, 216, 220), Color.rgb(171, 178, 185), Color.rgb(128, 139, 150),
            Color.rgb(86, 101, 115), Color.rgb(44, 62, 80), Color.rgb(39, 55, 70), Color.rgb(33, 47, 61),
            Color.rgb(28, 40, 51), Color.rgb(28, 40, 51)};
    /**
     * Static, so the caller can still read it after this activity is finished; a successful submit
     * sets it, while cancel and back set it to null so a bitmap from an earlier session is not
     * reused.
     */
    public static Bitmap resultBitmap;

    // Resets all tool buttons to the unselected (white) tint.
    public static void resetColor(Addtext addText) {
        addText.btnStyle.setColorFilter(addText.getResources().getColor(R.color.white));
        addText.btnShadow.setColorFilter(addText.getResources().getColor(R.color.white));
        addText.btnTextFill.setColorFilter(addText.getResources().getColor(R.color.white));
        addText.btnColor.setColorFilter(addText.getResources().getColor(R.color.white));
    }

    /**
     * Hides the soft keyboard using the window token of the clicked view; any exception is
     * swallowed, so failing to get the service never crashes the tool switch.
     */
    public void hideKeyboard(View view) {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {

        }

    }

    @Override
    public void onBackPressed() {
        resultBitmap = null;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_addtext);
        textPreview = findViewById(R.id.txtaddtext);
        btnStyle = findViewById(R.id.btnstyle);
        btnColor = findViewById(R.id.btncolor);
        btnShadow = findViewById(R.id.btnshadow);
        btnTextFill = findViewById(R.id.btntextfill);
        this.btn_choose = findViewById(R.id.btnsubmit);
        this.btn_canceltext = findViewById(R.id.btncancle);
        editText = findViewById(R.id.edttext);
        fontGrid = findViewById(R.id.gridViewCustom);
        colorGrid = findViewById(R.id.colorgridview);
        try {
            // list() returns names relative to the "font" folder, so each one gets the folder
            // prefix that Typeface.createFromAsset expects.
            this.fontPaths = getAssets().list("font");
            if (this.fontPaths != null) {
                for (int i = 0; i < this.fontPaths.length; i++) {
                    this.fontPaths[i] = "font/".concat(this.fontPaths[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Receives the prefixed paths, or null when listing failed.
        this.fontAdapter = new FontAdapter(this, this.fontPaths);
        fontGrid.setAdapter(this.fontAdapter);
        editText.addTextChangedListener(new TextWatcher(){

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Copies the whole current text rather than the changed range, so the preview always
            // equals the field exactly.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Addtext.this.textPreview.setText(Addtext.this.editText.getText().toString());
            }
        });
        this.colorAdapter = new ColorAdapter(this, this.colors);
        colorGrid.setAdapter(this.colorAdapter);
        // Font tool: shows the font grid over the colour grid; the item listener is set again on
        // every press, which replaces the earlier one.
        btnStyle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Addtext.this.hideKeyboard(view);
                Addtext.resetColor(Addtext.this);
                Addtext.this.btnStyle.setColorFilter(Addtext.this.getResources().getColor(R.color.colorAccent));
                Addtext.this.fontGrid.setVisibility(View.VISIBLE);
                Addtext.this.colorGrid.setVisibility(View.INVISIBLE);
                Addtext.this.fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The chosen typeface goes to both the input field and the preview, so the
                        // user sees the font while typing and the captured bitmap uses it too;
                        // each tap loads the asset again.
                        Addtext.this.editText.setTypeface(Typeface.createFromAsset(Addtext.this.getAssets(), Addtext.this.fontPaths[position]));
                        Addtext.this.textPreview.setTypeface(Typeface.createFromAsset(Addtext.this.getAssets(), Addtext.this.fontPaths[position]));
                    }
                });
            }
        });
        btnShadow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Addtext.this.hideKeyboard(view);
                Addtext.resetColor(Addtext.this);
                Addtext.this.btnShadow.setColorFilter(Addtext.this.getResources().getColor(R.color.colorAccent));
                Addtext.this.colorGrid.setVisibility(View.VISIBLE);
                Addtext.this.fontGrid.setVisibility(View.INVISIBLE);
                // Replaces whatever colour listener the previous tool installed, so from now on
                // colour taps change the shadow.
                Addtext.this.colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The position indexes the same colors array given to ColorAdapter. The
                        // shadow radius is fixed at 1.5 and the offsets come from the fields.
                        Addtext.this.textPreview.setShadowLayer(1.5f, shadowOffsetX, Addtext.this.shadowOffsetY, Addtext.this.colors[position]);
                    }
                });
            }
        });
        // Fill tool: the colour becomes the preview's background, which is drawn into the captured
        // bitmap.
        btnTextFill.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Addtext.this.hideKeyboard(view);
                Addtext.resetColor(Addtext.this);
                Addtext.this.btnTextFill.setColorFilter(Addtext.this.getResources().getColor(R.color.colorAccent));
                Addtext.this.colorGrid.setVisibility(View.VISIBLE);
                Addtext.this.fontGrid.setVisibility(View.INVISIBLE);
                Addtext.this.colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // An opaque background makes every pixel's alpha 255, so
                        // trimTransparentBorders then keeps the full measured bitmap.
                        Addtext.this.textPreview.setBackgroundColor(Addtext.this.colors[position]);
                    }
                });
            }
        });
        // Text colour tool: same grid swap as the other colour tools, but taps set the glyph
        // colour.
        btnColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Addtext.this.hideKeyboard(view);
                Addtext.resetColor(Addtext.this);
                Addtext.this.btnColor.setColorFilter(Addtext.this.getResources().getColor(R.color.colorAccent));
                Addtext.this.colorGrid.setVisibility(View.VISIBLE);
                Addtext.this.fontGrid.setVisibility(View.INVISIBLE);
                Addtext.this.colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Addtext.this.textPreview.setTextColor(Addtext.this.colors[position]);
                    }
                });
            }
        });
        this.btn_choose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The blank check trims whitespace, so "   " shows the toast, but the captured
                // text itself is the untrimmed preview.
                if (!TextUtils.isEmpty(Addtext.this.textPreview.getText().toString().trim())) {
                    // Measures and draws the preview, then crops to its visible pixels; if nothing
                    // is visible, the crop returns null and resultBitmap ends up null as if
                    // cancelled.
                    resultBitmap = trimTransparentBorders(captureView(textPreview));
                    setResult(RESULT_OK);

                    // Finishing right after the capture means the re-layout done by captureView is
                    // never shown on screen.
                    finish();

                    return;
                }
                Toast.makeText(Addtext.this, "Please Enter text", Toast.LENGTH_SHORT).show();
            }
        });
        this.btn_canceltext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clearing the shared static keeps the caller from picking up a bitmap left over
                // from an earlier submit.
                resultBitmap = null;
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Renders a view off-screen at its natural content size; measure and layout run on the live
     * view, so its on-screen position changes to (0,0).
     */
    public final Bitmap captureView(View view) {
        // UNSPECIFIED lets the view measure to its content with no width or height limit.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // ARGB_8888 keeps an alpha channel, so areas the view leaves undrawn stay fully
        // transparent for the trimming step.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Offsets the canvas by the view's scroll so that the scrolled content, not the unscrolled
        // origin, lands at the bitmap's top-left corner.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Finds the bounding box of all pixels with nonzero alpha and returns that region as a new
     * bitmap; for example, visible pixels spanning columns 10..89 and rows 5..34 of a 100x40
     * source give an 80x30 bitmap taken from (10,5).
     */
    public Bitmap trimTransparentBorders(Bitmap source) {
        // Minimums start past the last index and maximums start at -1, so the first visible pixel
        // overwrites all four bounds.
        int minX = source.getWidth();
        int minY = source.getHeight();
        int maxX = -1;
        int maxY = -1;

        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                // Colour ints are ARGB, so the top byte is alpha; the 255 mask removes the sign
                // bits the shift brings in when alpha is 128 or more, keeping the value in 0..255.
                int alpha = (source.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {  // Only consider non-transparent pixels
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }

        // With no visible pixel the bounds keep their starting values, for example maxX of -1 and
        // minX equal to the width, so this comparison catches the empty case.
        if (maxX < minX || maxY < minY) {
            return null;  // No non-transparent pixels found
        }

        // The bounds are inclusive, hence the +1: minX 10 and maxX 89 give a width of 80.
        return Bitmap.createBitmap(source, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

}
