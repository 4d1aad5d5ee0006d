// Stand-in for androidx.exifinterface's ExifInterface (not served by the registry), which Glide
// calls to read an image's orientation before it decodes the image. Only the members Glide calls;
// it reads the tags with the platform's android.media.ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {

  private final android.media.ExifInterface exif;

  public ExifInterface(InputStream inputStream) throws IOException {
    exif = new android.media.ExifInterface(inputStream);
  }

  public int getAttributeInt(String tag, int defaultValue) {
    return exif.getAttributeInt(tag, defaultValue);
  }
}
