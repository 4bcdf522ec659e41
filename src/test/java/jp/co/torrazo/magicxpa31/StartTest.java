/*
 * Finds the form window by launching each activity the launcher starts until one appears, polling
 * every 10 ms for up to 10 seconds. It then waits until CoreApplication lists that activity among
 * its windows. After that it asserts the application and launcher types, that the window holds
 * form 0 as the current activity, and that the window's parent is the launcher. The decor view is
 * then drawn into an ARGB bitmap.
 */
package jp.co.torrazo.magicxpa31;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.torrazo.controls.MyForm;
import com.torrazo.core.CoreApplication;
import com.torrazo.core.EmptyWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app as Android does (the manifest's application and launcher activity,
 * then each activity it starts), lets it settle and writes the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest {

	@Test
	public void launcherOpensTheMainFormWindow() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Activity window = null;
		// The first started intent ends the loop, and the activity it launches is taken as the
		// form window.
		for (long end = System.currentTimeMillis() + 10000; window == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null)
				window = launch(started);
		}
		CoreApplication core = CoreApplication.getInstance();
		// Each round idles the main looper, running queued main-thread work until g_Windows
		// contains the window or 10 seconds pass; one more second of looper time then lets pending
		// posts settle before the checks.
		for (long end = System.currentTimeMillis() + 10000; !core.g_Windows.contains(window) && System.currentTimeMillis() < end; Thread.sleep(10))
			shadowOf(Looper.getMainLooper()).idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertTrue(app instanceof MainApplication);
		assertTrue(launcher instanceof MainActivity);
		MyForm form = ((EmptyWindow) window).getForm();
		assertNotNull(form);
		assertSame(launcher, ((EmptyWindow) window).parentActivity);
		assertSame(window, core.currentActivity);
		// The -1 default makes a missing FormNumber extra fail rather than read as form 0.
		assertEquals(0, window.getIntent().getIntExtra("FormNumber", -1));
		assertEquals(0, core.g_FormNumber);
		assertEquals(0, core.g_openForms);
		assertSame(form, core.g_Forms.get(0));

		View decor = window.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which follows the w360dp-h640dp
		// qualifiers.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
