/*
 * Drives the app's user-defined functions, push registration, and the location, camera and gallery
 * requests, using WindowFixture's app and window. Blocking requests run on their own thread
 * through start. The test thread meanwhile plays the platform: it answers the started activity
 * through answer or feeds location fixes, then reads the FutureTask's result with a timeout.
 * Images serves the media rows that a gallery pick looks up.
 */
package jp.co.torrazo.magicxpa31;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.torrazo.core.WindowFixture;
import com.torrazo.richclient.ClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** User functions, push registration, and the location, camera and gallery requests. */
@RunWith(RobolectricTestRunner.class)
public class AppFunctionsTest extends WindowFixture {

	@Test
	public void userFunctionsAndPush() throws Exception {
		// Creating MainActivity with a VIEW intent is what gives GETARGS the intent's URI string;
		// any other name gets the fixed reply, and a null name throws NullPointerException.
		Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("app://start?x=1"))).create();
		assertEquals("app://start?x=1", app.userDefinedFunction("GETARGS"));
		assertEquals("Return String", app.userDefinedFunction("Other"));
		try {
			app.userDefinedFunction(null);
			fail();
		} catch (NullPointerException expected) {
		}
		// A registration id ends with its project id, comes back unchanged through getPushId, and
		// differs for a second project.
		String first = register("1234");
		assertTrue(first.endsWith("1234"));
		assertEquals(first, app.userDefinedFunction("getPushId"));
		assertNotEquals(first, register("5678"));
	}

	/**
	 * Clears devicePNID, asks Push to register, then polls every 10 ms for up to 5 seconds until
	 * the registration sets it; on timeout it returns null, which fails the callers' checks.
	 */
	private String register(String projectId) throws InterruptedException {
		MainActivity.devicePNID = null;
		Push.register(projectId);
		for (long end = System.currentTimeMillis() + 5000; MainActivity.devicePNID == null && System.currentTimeMillis() < end;)
			Thread.sleep(10);
		return MainActivity.devicePNID;
	}

	@Test
	public void locationRequestTakesTheFirstFix() throws Exception {
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		FutureTask<Location> request = start(() -> app.getLocation());
		// getLocation blocks, so it runs on another thread. This loop waits up to 500 rounds of 10
		// ms until the app has a listener and a GPS request is registered with the shadow
		// LocationManager, because a fix simulated before that would reach no listener.
		for (int i = 0; app.locationListener == null || shadowOf(app.g_locManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty(); i++) {
			assertTrue(i < 500);
			Thread.sleep(10);
		}
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(fix(35.0));
		idle();
		assertEquals(35.0, request.get(5, TimeUnit.SECONDS).getLatitude(), 0);
		// A second fix at 36 must not replace the stored location: the app keeps the first fix,
		// 35.
		shadowOf(manager).simulateLocation(fix(36.0));
		idle();
		assertEquals(35.0, app.g_mg_value.location.getLatitude(), 0);
	}

	private static Location fix(double latitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void cameraAndGalleryResultsReachTheRequest() throws Exception {
		open(false);
		// The application folder "app" is why the captured picture is expected at app/camera.jpg
		// under the external cache directory.
		ClientManager.getInstance().setApplicationFolder("app");
		File picture = new File(app.getExternalCacheDir(), "app/camera.jpg");

		FutureTask<String> capture = start(() -> app.takePicture());
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(0, Activity.RESULT_OK, null));
		assertEquals(picture.getPath(), capture.get(5, TimeUnit.SECONDS));

		capture = start(() -> app.takePicture());
		// The file is created before the cancel so the test can show that a cancelled capture
		// returns an empty string and deletes the file.
		picture.createNewFile();
		answer(0, Activity.RESULT_CANCELED, null);
		assertEquals("", capture.get(5, TimeUnit.SECONDS));
		assertFalse(picture.exists());

		Robolectric.setupContentProvider(Images.class, "media");
		FutureTask<String> pick = start(() -> app.pickImage());
		// Gallery picks are answered with request code 1 and captures with request code 0; the
		// returned action confirms which kind of activity each request started.
		assertEquals(Intent.ACTION_PICK, answer(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7"))));
		assertEquals("/sdcard/7.jpg", pick.get(5, TimeUnit.SECONDS));
		pick = start(() -> app.pickImage());
		answer(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/0")));
		assertEquals("", pick.get(5, TimeUnit.SECONDS)); // no such image

		// With a documents provider registered for "docs", the pick result is a document URI whose
		// id, "42", has no colon; the path still comes out as /sdcard/42.jpg.
		ResolveInfo documents = new ResolveInfo(); // a documents provider whose ids have no colon
		documents.providerInfo = new ProviderInfo();
		documents.providerInfo.authority = "docs";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
		pick = start(() -> app.pickImage());
		answer(1, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildDocumentUri("docs", "42")));
		assertEquals("/sdcard/42.jpg", pick.get(5, TimeUnit.SECONDS));
	}

	/** Waits for the request's activity, answers it as the platform does, returns its action. */
	private String answer(int requestCode, int resultCode, Intent data) throws InterruptedException {
		// Polls up to 100 times, 10 ms apart, calling idle each round so the request thread can
		// start its activity. It then passes the result straight to the window's onActivityResult
		// and returns the started intent's action.
		Intent started;
		for (int i = 0; (started = shadowOf(window).getNextStartedActivity()) == null; i++) {
			assertTrue(i < 100);
			Thread.sleep(10);
			idle();
		}
		window.onActivityResult(requestCode, resultCode, data);
		return started.getAction();
	}

	/**
	 * Runs the request on a new thread and returns its FutureTask, so the test thread stays free
	 * to answer the request; get with a timeout then collects the result or throws.
	 */
	private static <T> FutureTask<T> start(Callable<T> request) {
		FutureTask<T> task = new FutureTask<>(request);
		new Thread(task).start();
		return task;
	}

	/** The gallery's images, each at /sdcard/<id>.jpg, with none of id 0. */
	public static class Images extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// The id is the first selection argument when one is given, otherwise the URI's last
			// path segment; the single path column takes its name from the caller's projection.
			String id = args != null ? args[0] : uri.getLastPathSegment();
			if (!id.equals("0"))
				cursor.addRow(new Object[] {"/sdcard/" + id + ".jpg"});
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
