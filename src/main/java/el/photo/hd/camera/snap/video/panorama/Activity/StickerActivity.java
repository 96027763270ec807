// SCAFFOLD: placeholder, to be replaced
package el.photo.hd.camera.snap.video.panorama.Activity;
public class StickerActivity extends androidx.appcompat.app.AppCompatActivity {}
