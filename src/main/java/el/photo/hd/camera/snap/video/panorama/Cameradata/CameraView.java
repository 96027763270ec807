// SCAFFOLD: placeholder, to be replaced
package el.photo.hd.camera.snap.video.panorama.Cameradata;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;
public class CameraView extends View {
    public float focusPosition, blurAmount, focusRange, saturation;
    public Bitmap loadedImage, bitmap;
    public boolean overlayVisible;
    public static int cameraIndex, rotation;
    public static Camera camera;
    public CameraView(Context c, AttributeSet a) { super(c, a); }
    public void setBitmap(Bitmap b) {}
    public void openCamera() {}
    public void releaseCamera() {}
    public void startPreview() {}
    public void requestRender() {}
}
