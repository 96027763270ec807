// SCAFFOLD: placeholder, to be replaced
package el.photo.hd.camera.snap.video.panorama.Activity;
public class FrameActivity extends androidx.appcompat.app.AppCompatActivity {}
