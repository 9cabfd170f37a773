/*
 * Obtains an image from the gallery or camera, shrinks it, corrects its EXIF rotation, lets the
 * user crop it and delivers the result to an ImageResultListener. openGallery and openCamera
 * launch activities with request codes 1 and 2, and the host activity must forward its results to
 * onActivityResult. For an image, onActivityResult writes a reduced PNG under the external
 * MeetingTalk folder and calls startCrop. The crop result, under cropRequestCode, is re-encoded as
 * PNG, checked against a 5 MB limit and passed to the callback. sourceUri and cropOutputUri are
 * static, so the state between launching an activity and handling its result is shared by all
 * instances.
 */
package kr.syvanor.meetingtalk.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kr.syvanor.meetingtalk.BuildConfig;

public final class MediaManager {

	/**
	 * onImageReady gets the cropped file URI and its bitmap, or null for both after a video
	 * thumbnail, and onError is called when a step fails.
	 */
	public interface ImageResultListener {
		public void onImageReady(Uri uri, Bitmap bitmap);

		public void onError();
	}

	private final String TAG = "MediaManager";

	private final int maxDimension = 400;
	private final int maxFileSizeKb = 5 * 1024;

	private Activity activity = null;
	private static Uri sourceUri;
	private static Uri cropOutputUri;

	/**
	 * The onImageReady calls check this for null but most onError calls do not, so set it before
	 * forwarding any result.
	 */
	public ImageResultListener callback = null;

	/**
	 * Static, so the constructor's change to 203 applies to every manager once any instance is
	 * created.
	 */
	public static int cropRequestCode = 4;

	public boolean squareCrop = true;

	private boolean useCropLibrary = false;

	/**
	 * Always selects the crop library and its result code 203, so startCrop takes the library
	 * branch for instances made here.
	 */
	public MediaManager(Activity activity) {
		this.activity = activity;

		useCropLibrary = true;
		cropRequestCode = 203;
	}

	private static double calculateSampleSize(BitmapFactory.Options imageBounds) {
		// Integer division by 400 happens before the max: 4000x3000 gives 10, while a larger side
		// under 800 gives 1, since 399/400 = 0 and 799/400 = 1.
		return StrictMath.max(StrictMath.max(imageBounds.outWidth, imageBounds.outHeight) / 400, 1);
	}

	private static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);

		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Rotates only for EXIF 90, 180 and 270; any other value, including the -1 left by a read
	 * failure and the mirrored orientations, returns the bitmap unchanged.
	 */
	private Bitmap fixOrientation(Bitmap bitmap, Uri uri) {
		int orientation = -1;
		try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
			ExifInterface rotation = new ExifInterface(input);
			orientation = rotation.getAttributeInt( ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL );
		} catch (IOException e) {
			e.printStackTrace();
		}

		float angle;

		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;

			default:
				return bitmap;
		}

		return rotateBitmap(bitmap, angle);
	}

	private Bitmap decodeSampledBitmap(Uri uri, double sampleSize) {
		InputStream input = null;
		try {
			input = activity.getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		BitmapFactory.Options decoder = new BitmapFactory.Options();
		// The sample size is rounded down to a power of two, with 0 becoming 1; e.g. 10 becomes 8,
		// so a 4000x3000 image decodes to about 500x375.
		int sampleSizeInt = Integer.highestOneBit((int) Math.floor(sampleSize));
		decoder.inSampleSize = (sampleSizeInt == 0) ? 1 : sampleSizeInt;
		decoder.inDither = true;
		decoder.inPreferredConfig = Bitmap.Config.ARGB_8888;

		Bitmap bitmap = BitmapFactory.decodeStream(input, null, decoder);

		try {
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	private static Uri getUriForFile(Context context, File file) {
		if (needsFileProvider()) {
			return getContentUri(context, file);
		} else {
			return Uri.fromFile(file);
		}
	}
	private Uri compressImage(Uri sourceUri) {
		BitmapFactory.Options imageSize = getImageBounds(sourceUri);
		// BitmapFactory leaves -1 dimensions when it cannot read the header; returning null makes
		// the caller report onError.
		if (imageSize.outWidth == -1 || imageSize.outHeight == -1) {
			return null;
		}

		Bitmap bitmap = decodeSampledBitmap(sourceUri, calculateSampleSize(imageSize));

		// The PNG is named after the source URI's last path segment, so picking the same item
		// twice overwrites the same file.
		File target = getDestinationFile(sourceUri);

		bitmap = fixOrientation(bitmap, sourceUri);

		saveBitmap(bitmap, target.getAbsolutePath());

		// On N and later the saved file is returned as a content URI; below N the given URI is
		// returned unchanged.
		if (needsFileProvider()) {
			sourceUri = getContentUri(activity, target);
		}

		return sourceUri;
	}
	private static String saveVideoThumbnail(String pathName) {
		File f = createImageFile();
		saveBitmap(ThumbnailUtils.createVideoThumbnail(pathName,MediaStore.Images.Thumbnails.MINI_KIND ),f.getPath());
		return f.getPath();
	}
	private static Uri getContentUri(Context context, File file) {
		Log.d("asd", "file:" + file);
		Log.d("asd", "BuildConfig.APPLICATION_ID:" + BuildConfig.APPLICATION_ID);
		// The authority is the application id plus ".provider", which must match a FileProvider
		// configured for the app.
		return FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", file);
	}

	private static void saveBitmap(Bitmap bitmap, String absolutePath) {
		FileOutputStream output = null;
		try {
			File destination = new File(absolutePath);
			output = new FileOutputStream(destination);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}

		// PNG is lossless, so the quality value has no effect; if the file could not be opened
		// nothing is written and the caller is not told.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

		try {
			output.flush();
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void startCrop(Uri sourceUri) {
		// The library's crop activity reports back through the host activity's onActivityResult
		// under cropRequestCode.
		if (useCropLibrary) {
			if (squareCrop) {
				CropImage.activity(sourceUri).setAspectRatio(1, 1).start(activity);
			} else {
				CropImage.activity(sourceUri).start(activity);
			}

			return;
		}

		// In the system-crop path on N and later, the compressed file is renamed to end in .png
		// before its content URI is granted to the first crop activity found.
		if (needsFileProvider()) {
			File target = getDestinationFile(sourceUri);
			if (target.getAbsolutePath().indexOf(".png") == -1) {
				File newFile = new File(target.getAbsolutePath()+".png");
				target.renameTo(newFile);
				sourceUri = getContentUri(activity, newFile);
			}
		}

		final Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(sourceUri, "image/*");

		List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(cropIntent, 0);

		if (needsFileProvider()) {
			activity.grantUriPermission(list.get(0).activityInfo.packageName, sourceUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

		if (list.size() == 0) {
			callback.onError();
			return;
		}

		if (needsFileProvider()) {
			cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}

		if (squareCrop) {
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			cropIntent.putExtra("scale", true);
		}

		final File outputFile = createImageFile();

		// Kept static because the crop activity writes to this URI and onActivityResult reads it
		// back later.
		cropOutputUri = getUriForFile(activity, outputFile);

		cropIntent.putExtra("return-data", false);
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
		cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

		Intent i = new Intent(cropIntent);
		ResolveInfo res = list.get(0);

		if (needsFileProvider()) {
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			activity.grantUriPermission(res.activityInfo.packageName, cropOutputUri,  Intent.FLAG_GRANT_WRITE_URI_PERMISSION  | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

		i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
		activity.startActivityForResult(i, cropRequestCode);
	}

	private static File createImageFile() {
		File file = new File(getStorageDirectory());
		if (!file.exists()) {
			file.mkdirs();
		}
		// Names use whole seconds, so two files made in the same second get the same name and the
		// later write replaces the earlier one.
		String name = Long.valueOf(System.currentTimeMillis() / 1000).toString() + ".png";
		return new File(file.toString(), name);
	}
	private String getMimeType(Uri sourceUri) {
		String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};

		// The MIME type read here decides whether onActivityResult treats the pick as an image or
		// a video.
		Cursor cursor = activity.getContentResolver().query(sourceUri, filePathColumn, null, null, null);
		cursor.moveToFirst();

		String mimeType = cursor.getString(cursor.getColumnIndex(filePathColumn[1]));
		cursor.close();
		return mimeType;
	}
	private BitmapFactory.Options getImageBounds(Uri uri) {
		InputStream input = null;
		try {
			input = activity.getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes only the header to fill outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		options.inDither = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		BitmapFactory.decodeStream(input, null, options);

		try {
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return options;
	}
	private static String getStorageDirectory() {
		File dir = new File(Environment.getExternalStorageDirectory() + "/MeetingTalk");
		if (!dir.exists()) {
			dir.mkdir();
		}

		String target = Environment.getExternalStorageDirectory() + "/MeetingTalk";
		return  target;
	}

	private static File getDestinationFile(Uri sourceUri) {
		File dir = new File(getStorageDirectory());
		File f = new File(sourceUri.getPath());
		return new File(dir, f.getName());
	}

	private static boolean needsFileProvider() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
	}

	public void openGallery() {
		Intent photoPickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		photoPickIntent.setType("vnd.android.cursor.dir/image");
		photoPickIntent.setType("image/*");
		activity.startActivityForResult(photoPickIntent, 1);
	}

	public void onActivityResult(final int requestCode, int resultCode, Intent imageReturnedIntent) {
		// Any result other than RESULT_OK is dropped without telling the listener.
		switch (resultCode) {
			case Activity.RESULT_OK:
				break;

			case Activity.RESULT_CANCELED:
			default:
				return;
		}

		if (requestCode == 1) {
			sourceUri = imageReturnedIntent.getData();

			String mimeType = getMimeType(sourceUri);

			if (mimeType.startsWith("image")) {
				Uri compressedUri = compressImage(sourceUri);
				if (compressedUri == null) {
					callback.onError();
					return;
				}

				startCrop(compressedUri);

			} else if (mimeType.startsWith("video")) {
				// For a video, the thumbnail's source path comes from the picked URI's last
				// segment inside MeetingTalk, and the listener gets null for both arguments.
				File outputFile = getDestinationFile(sourceUri);
				saveVideoThumbnail(outputFile.getPath());
				if (callback != null) {
					callback.onImageReady(null, null);
				}
			}

		} else if (requestCode == 2) {
			Uri compressedUri = compressImage(sourceUri);
			if (compressedUri == null) {
				callback.onError();
				return;
			}

			startCrop(compressedUri);

		} else if (requestCode == 3) {
			File outputFile = getDestinationFile(sourceUri);
			saveVideoThumbnail(outputFile.getPath());
			if (callback != null) {
				callback.onImageReady(null, null);
			}
		} else if (requestCode == cropRequestCode) {

			if (useCropLibrary) {
				CropImageView.CropResult result = CropImage.getActivityResult(imageReturnedIntent);
				if (resultCode == Activity.RESULT_OK) {
					cropOutputUri = result.getUri();
				} else {
					Exception excep = result.getError();
					callback.onError();
					return;
				}
			}

			// Decodes the crop at full size and re-encodes it as PNG: on N and later into a new
			// timestamped file, below N over the file at cropOutputUri's path.
			Bitmap croppedMap = decodeSampledBitmap(cropOutputUri, 1);
			File croppedFile = null;
			BufferedOutputStream outputStream = null;
			try {
				if (needsFileProvider()) {
					croppedFile = createImageFile();
				} else {
					croppedFile = new File(cropOutputUri.getPath());
					croppedFile.createNewFile();
				}
				outputStream = new BufferedOutputStream(new FileOutputStream(croppedFile));
				croppedMap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
				outputStream.flush();
				// The length is read after flush so the buffered bytes count; e.g. 6,000,000 bytes
				// is 5859 KB, above 5120, so the file is deleted and onError is called.
				long imageSizeKb = croppedFile.length() / 1024;

				String fileSize = String.valueOf(imageSizeKb);
				int filesSize = Integer.parseInt(fileSize);

				if (filesSize > 5 * 1024) {
					callback.onError();

					if (croppedFile != null && croppedFile.exists()) {
						croppedFile.delete();
					}

					outputStream.close();
					return;
				}

				outputStream.flush();
				outputStream.close();

				Uri uri = Uri.fromFile(croppedFile);

				if (callback != null) {
					callback.onImageReady(uri, croppedMap);
				}

			} catch (Exception e) {
				// A failure while writing closes the stream, calls onError and deletes any partial
				// file.
				e.printStackTrace();
				Log.d(TAG, "Sorry, Camera Crashed in createNewFile");
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException ignored) {
					}
				}
				callback.onError();

				if (croppedFile != null && croppedFile.exists()) {
					croppedFile.delete();
				}
			}
		}
	}

	public void openCamera() {
		final File outputFile = createImageFile();
		// Set before launch because the camera writes to this URI and result code 2 compresses the
		// image from there.
		sourceUri = getUriForFile(activity, outputFile);
		try {
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, sourceUri);
			activity.startActivityForResult(cameraIntent, 2);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError();
			}
		}
	}
}
