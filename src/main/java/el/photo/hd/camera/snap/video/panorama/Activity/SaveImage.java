// SCAFFOLD: placeholder, to be replaced
package el.photo.hd.camera.snap.video.panorama.Activity;
public class SaveImage extends androidx.appcompat.app.AppCompatActivity {}
