/*
 * Camera event carrying one camera identifier; its string form shows the identifier as rendered by
 * CameraIds.describe.
 */
package unnamed;

public final class CameraAvailable extends CameraEvent {
   public final String camera;

   public CameraAvailable(String camera) {
      this.camera = camera;
   }

   @Override
   public final String toString() {
      return "CameraAvailable(camera=" + CameraIds.describe(this.camera) + ")";
   }
}
